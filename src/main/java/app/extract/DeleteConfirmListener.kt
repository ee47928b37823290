/*
 * Handles the confirm button of a delete prompt, or acts as a rename button when built for
 * FileInfoActivity; a null holder marks the rename case. FileInfoActivity deletes inline, while
 * list screens pass the file and row position to DeleteFileTask.
 */
package app.extract

import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.task.DeleteFileTask
import com.bumptech.glide.FileUtils
import com.bumptech.glide.DialogUtils
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity
import jvm.DialogHolder
import java.io.File

/**
 * The delete dialog's confirm button, or, made from FileInfoActivity with a type, its rename button.
 */
class DeleteConfirmListener private constructor(
    private val holder: DialogHolder?,
    private val context: Context,
    private val file: File?,
    private val position: Int,
    private val type: String?,
    private val creationDateTime: String?
) : View.OnClickListener {
    constructor(holder: DialogHolder, context: Context, file: File, position: Int) : this(holder, context, file, position, null, null)

    constructor(activity: FileInfoActivity, position: Int, type: String?, creationDateTime: String?) :
        this(null, activity, null, position, type, creationDateTime)

    override fun onClick(v: View) {
        if (holder == null) {
            val activity = context as FileInfoActivity
            // Renames the activity's current file, since this constructor stores no file of its
            // own.
            FileUtils.showRenameFileDialog(null, activity, activity.file, activity.layoutInflater, position, type, creationDateTime.orEmpty())
            return
        }
        (holder.value as AlertDialog).dismiss()
        // FileInfoActivity has no list to update: it deletes and goes back to the one it came from.
        if (context is FileInfoActivity) {
            // deleteRecursively also removes a folder's contents and reports false if any part
            // could not be deleted.
            DialogUtils.showToast(context, if (file!!.deleteRecursively()) "Delete Successfully" else "Delete unSuccessfully")
            context.navigateBack()
        } else {
            DeleteFileTask(file!!, position, context).execute()
        }
    }
}
