/*
 * Routes CompressedFileActivity's toolbar buttons by the kind given at construction. The zip kind
 * builds a naming dialog whose inputs are checked and then passed to ZipStarter. That dialog
 * closes only on cancel or on a valid name.
 */
package app.extract

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.bumptech.glide.DialogUtils
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity

/**
 * CompressedFileActivity's toolbar buttons: kind 0 leaves selection mode, kind 1 zips the selected
 * files, any other kind goes back.
 */
class NavigationClickListener(private val activity: CompressedFileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.resetSearch()
            1 -> askArchiveName()
            else -> activity.onBackPressed()
        }
    }

    /**
     * Asks the archive's name, type and password, then zips the selection into the Zip folder.
     */
    private fun askArchiveName() {
        val view = activity.layoutInflater.inflate(R.layout.zip_name_dialog_layout, null)
        val name = view.findViewById<EditText>(R.id.name)
        val password = view.findViewById<EditText>(R.id.password_EditText)
        val create = view.findViewById<Button>(R.id.compress)
        view.findViewById<TextView>(R.id.title).text = "Compress..."
        create.text = "Compress"
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        view.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // Only the password option shows the password field, and that visibility later decides the
        // mode.
        view.findViewById<RadioGroup>(R.id.radioGroup1).setOnCheckedChangeListener { _, checkedId ->
            password.visibility = if (checkedId == R.id.passwordZip) View.VISIBLE else View.GONE
        }
        create.setOnClickListener {
            val fileName = name.text.toString().trim()
            // An empty or blank name keeps the dialog open so the user can correct it.
            if (fileName.isEmpty()) {
                DialogUtils.showLongToast(activity, "File Name Cannot Be Empty")
                return@setOnClickListener
            }
            // Any checked button other than zipxType, or none, yields ".zip".
            val type = if (view.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == R.id.zipxType) ".zipx" else ".zip"
            // For example, with passwordZip checked the field is visible and the mode is
            // "passwordProtected".
            val mode = if (password.visibility == View.VISIBLE) "passwordProtected" else "normalZipFile"
            dialog.dismiss()
            // The trimmed password is passed in both modes.
            ZipStarter(activity, fileName, type, mode, password.text.toString().trim()).run()
        }
        dialog.show()
    }
}
