package app.browser

import java.io.File

/**
 * The files picked in selection mode; `files` and `selectedFiles` are the same list.
 */
object SelectedFiles {
    /**
     * One list for the whole process. It outlives any screen until something clears it.
     */
    @JvmField
    val files: MutableList<File> = ArrayList()

    val selectedFiles: MutableList<File>
        get() = files
}
