package menu

import android.app.Activity
import android.view.MenuItem
import android.widget.EditText

/**
 * Clears the query when the search item collapses, so every row shows again.
 */
class SearchExpandListener(private val activity: Activity, private val textView: EditText, private val kind: Int) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    /**
     * Returning true lets the collapse go ahead; false would keep the search field open with its
     * query.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        textView.setText("")
        return true
    }
}
