package listeners

import android.view.View
import com.bumptech.glide.Utils
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity

/**
 * FileInfoActivity's buttons: kind 0 shares the file, any other kind goes back.
 */
class ActionClickListener(private val activity: FileInfoActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // activity.file is read at click time, so a share made after a rename uses the new path.
        if (kind == 0) Utils.openFile(null, activity.file, activity) else activity.navigateBack()
    }
}
