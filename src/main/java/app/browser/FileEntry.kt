package app.browser

import java.io.File

/**
 * One row of a listing: the file, its type title ("Directory", "Archive" ...) and its date.
 */
data class FileEntry(@JvmField val file: File, val title: String, val detail: String) {
    /**
     * The file is asked each time, so this follows the disk, not the moment the entry was made.
     */
    val isDirectory: Boolean
        get() = file.isDirectory
}
