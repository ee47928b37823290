/*
 * Narrows a screen's adapter on every keystroke through its filter.
 */
package app.extract

import android.app.Activity
import android.widget.SearchView
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity

/**
 * Filters a screen's list by the typed name: kind 1 CompressedFileActivity's, any other kind
 * ArchiveFilesActivity's.
 */
class SearchQueryListener(private val activity: Activity, private val kind: Int) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit to SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String?): Boolean {
        // A kind that does not match the activity's class throws ClassCastException here.
        val adapter = if (kind == 1) (activity as CompressedFileActivity).adapter else (activity as ArchiveFilesActivity).adapter
        adapter.filter.filter(newText)
        return true
    }
}
