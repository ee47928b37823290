/*
 * Lists a folder's contents for display and can gather archive files from a whole folder tree.
 * loadFiles runs scanFiles on the IO dispatcher and publishes the result through files. scanFiles
 * dates each entry from its creation time, labels each file with describeFileType, and returns
 * folders first. collectArchives recurses into subfolders and keeps only files with archive
 * suffixes. The hidden-file preference is read once at construction, so a later change applies
 * only to a new instance.
 */
package app.browser

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel so the application context is at hand for the preferences and the
 * locale's date format.
 */
public class FileBrowserViewModel(application: Application) : AndroidViewModel(application) {
    
    private val mutableFiles = MutableStateFlow(ArrayList<FileEntry>())
    /**
     * Exposed under the read-only type; only loadFiles assigns a new list here.
     */
    public val files: StateFlow<MutableList<FileEntry>> = mutableFiles
    
    private val mutableSearchResults = MutableStateFlow(ArrayList<FileEntry>())
    public val searchResults: StateFlow<MutableList<FileEntry>> = mutableSearchResults
    
    public val events: MutableLiveData<Any> = MutableLiveData<Any>()
    
    private val secondaryEvents = MutableLiveData<Any>()
    
    public val showHiddenFiles: Boolean
    
    init {
        val sharedPreferences = application.getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE)
        // Defaults to false, so hidden folders are left out until the preference is set.
        showHiddenFiles = sharedPreferences.getBoolean("id_key", false)
    }
    
    private suspend fun scanFiles(rootDir: File): List<FileEntry> {
        val directories = ArrayList<FileEntry>()
        val files = ArrayList<FileEntry>()
        // listFiles gives null when rootDir is not a readable folder; the !! below then throws,
        // the catch handles it, and the result is an empty list.
        val children = rootDir.listFiles()
        try {
            children!!.forEach { file ->
                
                var detail = ""
                // A file whose attributes cannot be read keeps an empty detail
                runCatching {
                    val created = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
                        .creationTime().toMillis()
                    withContext(Dispatchers.IO) {
                        detail = DateFormat.getDateFormat(getApplication<Application>()).format(Date(created))
                    }
                }
                if (file.isDirectory) {
                    // Only folders are filtered here: with the preference off, ".git" is skipped,
                    // while a plain file such as ".nomedia" is still listed.
                    if (!showHiddenFiles && file.name.startsWith(prefix = ".")) {
                    } else {
                        directories.add(FileEntry(file = file, title = "Directory", detail = detail))
                    }
                } else {
                    val category = FileBrowserViewModel.Companion.describeFileType(fileName = file.name)
                    files.add(FileEntry(file = file, title = category, detail = detail))
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (directories.size > 1) {
            // The isDirectory key is the same within each list, so the order comes from File's
            // path comparison; on Android this is case-sensitive, so "B.txt" sorts before "a.txt".
            directories.sortWith(comparator = compareBy<FileEntry> { it.isDirectory }.thenBy(selector = FileEntry::file))
        }
        if (files.size > 1) {
            files.sortWith(comparator = compareBy<FileEntry> { it.isDirectory }.thenBy(selector = FileEntry::file))
        }
        val fileList = ArrayList<FileEntry>()
        // Folders go in before files, so the caller sees every folder above every file.
        fileList.addAll(elements = directories)
        fileList.addAll(elements = files)
        return fileList
    }
    
    /**
     * Each call starts a new list, so a second call or another root folder lists only what it finds.
     */
    public suspend fun collectArchives(rootDir: File): ArrayList<FileEntry> {
        val items = ArrayList<FileEntry>()
        try {
            // A null listing throws before the loop starts, so an unreadable folder adds nothing,
            // and its parent's loop carries on with its other children.
            rootDir.listFiles()!!.forEach { file ->
                                
                if (file.isDirectory) {
                    // The archives of a subfolder join this folder's list.
                    items.addAll(collectArchives(rootDir = file))
                } else { 
                    var detail = ""
                    // A file whose attributes cannot be read keeps an empty detail
                    runCatching {
                        val created = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
                            .creationTime().toMillis()
                        withContext(Dispatchers.IO) {
                            detail = DateFormat.getDateFormat(getApplication<Application>()).format(Date(created))
                        }
                    }
                    // Lowercasing with Locale.ROOT keeps the suffix test independent of the device
                    // language.
                    val fileName = file.name.lowercase(Locale.ROOT)
                    // The suffix test ignores case, so "A.ZIP" is collected too. "x.tar.gz"
                    // matches via ".gz".
                    if (fileName.endsWith(suffix = ".zip") || fileName.endsWith(suffix = ".7z") || fileName.endsWith(suffix = ".rar") || fileName.endsWith(suffix = ".tar") || fileName.endsWith(suffix = ".gz")) {
                        val category = FileBrowserViewModel.Companion.describeFileType(fileName = file.name)
                        items.add(FileEntry(file = file, title = category, detail = detail))
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
                                
        if (items.size > 1) {
            // Each recursion level sorts its own list, and the parent sorts again after merging,
            // so the final order is by full path: "root/a/c.zip" comes before "root/b.zip".
            items.sortWith(comparator = compareBy<FileEntry> { it.isDirectory }.thenBy(selector = FileEntry::file))
        }
        
        return items
    }
    
    public fun loadFiles(root: File) {
        // Runs in viewModelScope, so the scan is cancelled when the view model is cleared;
        // overlapping calls are not cancelled, and the last one to finish sets the list.
        viewModelScope.launch {
            // StateFlow compares values with equals, and ArrayList equality is by content, so a
            // rescan that finds the same entries emits nothing new.
            mutableFiles.value = withContext(Dispatchers.IO) { ArrayList(scanFiles(rootDir = root)) }
        }
    }
    
    public companion object {
        @JvmStatic
        public fun describeFileType(fileName: String): String {
            // The groups below are tested in order, and the first matching suffix decides the
            // label; "x.tar.gz" becomes "Archive" through ".gz".
            val i = fileName.lowercase(Locale.ROOT)
            if (i.endsWith(suffix = ".mp3") || i.endsWith(suffix = ".m4a") || i.endsWith(suffix = ".flac") || i.endsWith(suffix = ".wav") || i.endsWith(suffix = ".aac") || i.endsWith(suffix = ".amr") || i.endsWith(suffix = ".pcm") || i.endsWith(suffix = ".aiff") || i.endsWith(suffix = ".ogg") || i.endsWith(suffix = ".wma") || i.endsWith(suffix = ".alac") || i.endsWith(suffix = ".dsd") || i.endsWith(suffix = ".mqa")) {
                return "Audio"
            } else if (i.endsWith(suffix = ".jpg") || i.endsWith(suffix = ".jpeg") || i.endsWith(suffix = ".jpe") || i.endsWith(suffix = ".jif") || i.endsWith(suffix = ".jfif") || i.endsWith(suffix = ".jfi") || i.endsWith(suffix = ".png") || i.endsWith(suffix = ".gif") || i.endsWith(suffix = ".webp") || i.endsWith(suffix = ".tiff") || i.endsWith(suffix = ".tif") || i.endsWith(suffix = ".psd") || i.endsWith(suffix = ".raw") || i.endsWith(suffix = ".arw") || i.endsWith(suffix = ".cr2") || i.endsWith(suffix = ".nrw") || i.endsWith(suffix = ".k25") || i.endsWith(suffix = ".bmp") || i.endsWith(suffix = ".dib") || i.endsWith(suffix = ".heif") || i.endsWith(suffix = ".heic") || i.endsWith(suffix = ".ind") || i.endsWith(suffix = ".indd") || i.endsWith(suffix = ".indt") || i.endsWith(suffix = ".jp2") || i.endsWith(suffix = ".j2k") || i.endsWith(suffix = ".jpf") || i.endsWith(suffix = ".jpx") || i.endsWith(suffix = ".jpm") || i.endsWith(suffix = ".mj2") || i.endsWith(suffix = ".svg") || i.endsWith(suffix = ".svgz") || i.endsWith(suffix = ".ai") || i.endsWith(suffix = ".eps")) {
                return "Image"
            } else if (i.endsWith(suffix = ".webm") || i.endsWith(suffix = ".mpg") || i.endsWith(suffix = ".mp2") || i.endsWith(suffix = ".mpeg") || i.endsWith(suffix = ".mpe") || i.endsWith(suffix = ".mpv") || i.endsWith(suffix = ".m4p") || i.endsWith(suffix = ".m4v") || i.endsWith(suffix = ".avi") || i.endsWith(suffix = ".wmv") || i.endsWith(suffix = ".mov") || i.endsWith(suffix = ".qt") || i.endsWith(suffix = ".flv") || i.endsWith(suffix = ".swf") || i.endsWith(suffix = ".avchd") || i.endsWith(suffix = ".mp4")) {
                return "Video"
            } else if (i.endsWith(suffix = ".doc") || i.endsWith(suffix = ".docx")) {
                return "Document"
            } else if (i.endsWith(suffix = ".xls") || i.endsWith(suffix = ".xlsx")) {
                return "Spreadsheet"
            } else if (i.endsWith(suffix = ".ppt") || i.endsWith(suffix = ".pptx")) {
                return "Presentation"
            } else if (i.endsWith(suffix = ".pdf")) {
                return "PDF Document"
            } else if (i.endsWith(suffix = ".zip") || i.endsWith(suffix = ".7z") || i.endsWith(suffix = ".rar") || i.endsWith(suffix = ".tar") || i.endsWith(suffix = ".gz")) {
                return "Archive"
            }
            // Returned for any name with no listed suffix, including a name with no extension.
            return "File"
        }
        
        @JvmStatic
        public fun formatSize(size: Double): String {
            var size1 = size
        
            // The thresholds are binary: 1 shl 10 is 1024, 1 shl 20 is 1048576, and 1 shl 30 is
            // 1073741824.
            return when {
                size1 >= 1 shl 30 -> {
                    String.format("%.1f GB", size1 / (1 shl 30))
                }
                size1 >= 1 shl 20 -> {
                    // 1572864.0 divided by 1048576 gives 1.5, shown as "1.5 MB"; String.format
                    // uses the default locale, so the separator may be a comma.
                    String.format("%.1f MB", size1 / (1 shl 20))
                }
                size1 >= 1 shl 10 -> {
                    // Kilobytes get no decimals: 1536.0 gives 1.5, which rounds to "2 kB".
                    String.format("%.0f kB", size1 / (1 shl 10))
                }
                else -> "$size1 B"
            }
        }
    }
}
