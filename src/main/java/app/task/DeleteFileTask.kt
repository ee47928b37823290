/*
 * Deletes a file or a whole directory tree, removes its row from the host activity's adapter when
 * deletion succeeds, and reports the outcome in a toast.
 */
package app.task

import android.content.Context
import com.bumptech.glide.DialogUtils
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import java.io.File
import callbacks.FileTask

class DeleteFileTask(val file: File, val position: kotlin.Int, val context: Context) : FileTask {

    override fun execute() {
        val isDeleted = if (file.isDirectory)
            // This returns false if any part of the tree could not be removed, so the row stays
            // even if some files are gone.
            file.deleteRecursively()
        else
            file.delete()
        if (isDeleted) {
            // The context is tried as ArchiveFilesActivity first and falls back to
            // CompressedFileActivity when that cast fails.
            try {
                (context as ArchiveFilesActivity).adapter.removeItem(position, file.absolutePath)

            } catch (e: ClassCastException) {
                (context as CompressedFileActivity).adapter.removeItem(position, file.absolutePath)
            }
            DialogUtils.showToast(context, "Delete Successfully");
        } else {
            DialogUtils.showToast(context, "Delete unSuccessfully");
        }
    }

}
