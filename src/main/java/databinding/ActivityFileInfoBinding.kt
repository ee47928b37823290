package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

/**
 * FileInfoActivity's view binding: the root, then each view it looks up, in constructor order.
 */
class ActivityFileInfoBinding(
    val root: LinearLayout, val deleteFile: AppCompatButton, val gotIt: TextView, val home: ImageView,
    val iconImageView: ImageView, val lastModification: TextView, val name: TextView,
    val nativeAdViewContainer: FrameLayout, val path: TextView, val renameFile: AppCompatButton,
    val shareFile: AppCompatButton, val size: TextView, val textView4: LinearLayout, val title: TextView,
    val toolbar: Toolbar
)
