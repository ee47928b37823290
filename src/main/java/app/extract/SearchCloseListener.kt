package app.extract

import android.widget.SearchView

/**
 * Lets the search field close as usual.
 */
class SearchCloseListener(private val kind: Int) : SearchView.OnCloseListener {
    /**
     * Returning false lets SearchView run its usual close handling.
     */
    override fun onClose(): Boolean = false
}
