// Stand-in for AppCompat's package-private SearchView suggestions adapter, which SearchFilter's
// mode 0 drives: there is no suggestions provider, so its query finds nothing.
package app.search

import android.database.Cursor
import android.view.View

interface FilterClient

abstract class BaseCursorAdapter {
    var cursor: Cursor? = null
}

class SuggestionsAdapter(val m: View, val n: View) : BaseCursorAdapter(), FilterClient {
    fun g(searchView: View, query: String): Cursor? = null

    fun c(cursor: Cursor): CharSequence = ""

    fun b(cursor: Cursor) {
        this.cursor = cursor
    }
}
