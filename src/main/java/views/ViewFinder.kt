package views

import android.view.View

/**
 * Returns null rather than throwing, so callers must check optional views.
 */
object ViewFinder {
    /**
     * The view with [id] in [root]'s tree, or null when the layout has none.
     */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = root.findViewById(id)
}
