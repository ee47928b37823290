package app.extract

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Shows a zip job's progress in the zip dialog's text, percent and bar.
 */
class ZipProgressHolder(
    private val progressText: TextView,
    private val percent: TextView,
    private val bar: ProgressBar
) : Observer<Int> {
    override fun onChanged(progress: Int?) {
        // A null value shows as 0%. Other values are shown as given, without clamping.
        val value = progress ?: 0
        progressText.text = "Zipping files..."
        percent.text = "$value%"
        bar.progress = value
    }
}
