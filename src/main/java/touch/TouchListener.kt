/*
 * Acts only when the finger lifts, by starting CompressedFileActivity on the "Details" choice with
 * the parent folder of the activity's file, then finishing FileInfoActivity so it is not left
 * behind that screen.
 */
package touch

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity

/**
 * FileInfoActivity's path: a tap opens the file's folder in CompressedFileActivity.
 */
class TouchListener(private val activity: FileInfoActivity, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val intent = Intent(activity, CompressedFileActivity::class.java)
            intent.putExtra("choice", "Details")
            intent.putExtra("file_path", activity.file.parent)
            activity.startActivity(intent)
            activity.finish()
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener until ACTION_UP.
        return true
    }
}
