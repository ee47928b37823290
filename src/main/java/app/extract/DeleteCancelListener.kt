package app.extract

import android.app.AlertDialog
import android.view.View
import jvm.DialogHolder

/**
 * The delete dialog's cancel button: closes the dialog and keeps the file.
 */
class DeleteCancelListener(private val kind: Int, private val holder: DialogHolder) : View.OnClickListener {
    /**
     * holder.value must hold the AlertDialog by the time of the click, or the cast throws.
     */
    override fun onClick(v: View) {
        (holder.value as AlertDialog).dismiss()
    }
}
