/*
 * Inflates the file list layout without a parent and looks up every view once, when the binding is
 * built, so screens read them as fields.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.syvelix.file.reader.android.rar.extractor.R

/**
 * The views of the file list screens' layout.
 */
class ActivityBinding private constructor(@JvmField val root: LinearLayout) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val home: TextView = root.findViewById(R.id.home)
    @JvmField val subtitle: TextView = root.findViewById(R.id.subtitle)
    @JvmField val cancel: TextView = root.findViewById(R.id.cancel)
    @JvmField val zip: TextView = root.findViewById(R.id.zip)
    @JvmField val recyclerview: RecyclerView = root.findViewById(R.id.recyclerview)
    @JvmField val progressCircular: ProgressBar = root.findViewById(R.id.progressCircular)
    @JvmField val emptyDir: LinearLayout = root.findViewById(R.id.emptyDir)
    @JvmField val adViewContainer: FrameLayout = root.findViewById(R.id.adViewContainer)

    companion object {
        // JvmStatic lets Java callers use ActivityBinding.inflate directly.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityBinding(inflater.inflate(R.layout.activity_files, null) as LinearLayout)
    }
}
