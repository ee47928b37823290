/*
 * Packs a file's displayed icon, its path and its details into Intent extras, then opens
 * FileInfoActivity in a new, cleared task. Afterwards the calling activity is finished, so the
 * context must be an Activity.
 */
package app.task

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity
import java.io.ByteArrayOutputStream
import java.io.File
import callbacks.FileTask

class FileInfoLauncher(
    val iconView: ImageView,
    val context: Context,
    val file: File,
    val creationDate: String,
    val position: kotlin.Int,
    val type: String,
    val activity: String
) : FileTask {

    override fun execute() {
        // The icon must currently be a BitmapDrawable, or this cast throws.
        val bitmap = (iconView.drawable as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 90 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        val byteArray = stream.toByteArray()
        context.startActivity(Intent(context, FileInfoActivity::class.java).apply {
            putExtra("icon", byteArray)
            putExtra("file_path", file.path)
            putExtra("creationDateTime", creationDate)
            putExtra("position", position)
            putExtra("type", type)
            putExtra("activity", activity)
            // CLEAR_TASK only takes effect together with NEW_TASK, which is added next; together
            // they start FileInfoActivity at the root of a freshly cleared task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        (context as Activity).finish()
    }
}
