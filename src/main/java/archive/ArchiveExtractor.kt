package archive

import androidx.lifecycle.lifecycleScope
import app.extract.ExtractCallback
import com.bumptech.glide.ZipUtil
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArchiveExtractor {
    /**
     * Shows the unzip dialog, extracts the callback's archive into its Unzip folder off the main
     * thread, then lets the callback report the outcome.
     */
    fun start(activity: CompressedFileActivity, callback: ExtractCallback) {
        // This runs before the launch, on the caller's thread, so the dialog is up before
        // extraction starts.
        ExtractCallback(activity, 0).run()
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // An empty password becomes null, so an archive without one is opened without
                    // one. The trailing "/" makes fileName a folder path.
                    ZipUtil.extractZipFile(callback.password?.ifEmpty { null }, callback.file, callback.fileName + "/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // This only clears the flag. Nothing here sets it to true.
                    ArchiveFilesActivity.extractionSucceeded = false
                }
            }
            // This runs back on the main thread after withContext returns, whether extraction
            // worked or not.
            callback.run()
        }
    }
}
