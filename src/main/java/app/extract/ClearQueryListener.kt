package app.extract

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.DialogUtils

/**
 * The search field's close button: clears the query, so every row shows again, and hides the
 * keyboard.
 */
class ClearQueryListener(private val textView: EditText, private val activity: AppCompatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        textView.setText("")
        // The keyboard is hidden after the text is cleared, whichever view has focus.
        DialogUtils.hideKeyboard(activity)
    }
}
