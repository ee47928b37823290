/*
 * Filters data for one of two kinds of list, chosen once by mode when the filter is built. Filter
 * runs performFiltering on a worker thread and then publishResults on the UI thread. In mode 0 a
 * suggestion query runs into a Cursor, and that Cursor is swapped into the adapter. In the other
 * modes the adapter's dataList is read and matching entries are written to its filteredList. After
 * that, the host activity's emptyDir view is shown or hidden and the list is redrawn.
 */
package app.search

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import app.search.SuggestionsAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import java.util.Locale
import adapters.FileAdapter
import app.browser.FileEntry

// Mode 0 runs search suggestion queries for a cursor adapter; other modes filter a file list by file name.
class SearchFilter : Filter {
    /**
     * Holds either a FilterClient or a FileAdapter; each branch casts it to the type that its mode
     * expects.
     */
    @JvmField val src: Any
    /**
     * Picks the branch in all three overrides; any value other than 0 and 1 takes the
     * ArchiveFilesActivity path.
     */
    @JvmField val mode: Int

    constructor(src: RecyclerView.Adapter<*>, mode: Int) {
        this.src = src
        this.mode = mode
    }

    /**
     * A FilterClient source always runs in suggestion mode.
     */
    constructor(src: FilterClient) {
        this.src = src
        this.mode = 0
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return when (this.mode) {
            0 -> {
                val adapter = this.src as FilterClient
                // A null constraint becomes an empty query here, unlike the file modes.
                val query = constraint?.toString() ?: ""
                val suggestionsAdapter = adapter as SuggestionsAdapter
                // The query runs only when both visibility checks on suggestionsAdapter.m report
                // VISIBLE; otherwise the cursor is null and the result counts zero.
                val cursor: Cursor? = if (suggestionsAdapter.m.visibility == View.VISIBLE && suggestionsAdapter.m.windowVisibility == View.VISIBLE) {
                    try {
                        val searchView = suggestionsAdapter.n
                        // Reading count here makes any work that count triggers happen on the
                        // filtering thread rather than in publishResults.
                        suggestionsAdapter.g(searchView, query)?.also { it.count }
                    } catch (e: RuntimeException) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        null
                    }
                } else null

                // Null values tell publishResults to leave the adapter's current cursor in place.
                FilterResults().apply {
                    if (cursor != null) {
                        count = cursor.count
                        values = cursor
                    } else {
                        count = 0
                        values = null
                    }
                }
            }
            1 -> {
                // Kotlin's toString on a null constraint yields the text "null", which is then
                // matched like any other query.
                val query = constraint.toString()
                val adapter = this.src as FileAdapter
                var filteredFile: MutableList<FileEntry>
                // An empty query hands back dataList itself, so filteredList and dataList become
                // the same list object.
                if (query.isEmpty()) {
                    filteredFile = adapter.dataList
                } else {
                    val filteredList = mutableListOf<FileEntry>()
                    for (i in 0 until adapter.dataList.size) {
                        // The match ignores case and looks for a substring, keeping dataList
                        // order; for example, query "Zip" matches "backup.ZIP" but not
                        // "backup.rar".
                        if (adapter.dataList[i].file.name.lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))) {
                            filteredList.add(adapter.dataList[i])
                        }
                    }
                    filteredFile = filteredList
                }
                // The filtered list is handed to publishResults, which sets it on the UI thread.
                FilterResults().apply { values = filteredFile }
            }
            else -> {
                // Filtering is the same as in mode 1; only publishResults differs, by which host
                // activity it casts to.
                val query = constraint.toString()
                val adapter = this.src as FileAdapter
                var filteredFile: MutableList<FileEntry>
                if (query.isEmpty()) {
                    filteredFile = adapter.dataList
                } else {
                    val filteredList = mutableListOf<FileEntry>()
                    for (i in 0 until adapter.dataList.size) {
                        if (adapter.dataList[i].file.name.lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))) {
                            filteredList.add(adapter.dataList[i])
                        }
                    }
                    filteredFile = filteredList
                }
                FilterResults().apply { values = filteredFile }
            }
        }
    }

    /**
     * In mode 0 the chosen row's Cursor is turned into text by suggestionsAdapter.c; other modes
     * fall back to Filter's default conversion.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence {
         return when (this.mode) {
            0 -> {
                val adapter = this.src as FilterClient
                (adapter as SuggestionsAdapter).c(resultValue as Cursor)
            }
            else -> super.convertResultToString(resultValue)
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (this.mode) {
            0 -> {
                val adapter = this.src as FilterClient
                // The adapter's current cursor is compared by reference so that the same cursor is
                // not set twice.
                val cursor = (adapter as BaseCursorAdapter).cursor
                if (results!!.values != null && results.values !== cursor) {
                    (adapter as SuggestionsAdapter).b(results.values as Cursor)
                }
            }
            1 -> {
                val adapter = this.src as FileAdapter
                adapter.filteredList = results?.values as MutableList<FileEntry>
                // Show the empty layout when nothing matches
                if (adapter.dataList.size > 0) {
                    // When dataList is empty the emptyDir visibility is left as it was; otherwise
                    // it shows only if the filter removed every entry.
                    val isVisible = adapter.filteredList.isEmpty()
                    val mHost = adapter.listener
                    if (isVisible) {
                        (mHost as CompressedFileActivity).binding.emptyDir.visibility = View.VISIBLE
                    } else {
                        (mHost as CompressedFileActivity).binding.emptyDir.visibility = View.GONE
                    }
                }
                // The whole list is rebound because filteredList was replaced outright.
                adapter.notifyDataSetChanged()
            }
            else -> {
                 val adapter = this.src as FileAdapter
                 adapter.filteredList = results?.values as MutableList<FileEntry>
                 // Same guard as mode 1, but the listener must be an ArchiveFilesActivity here.
                 if (adapter.dataList.size > 0) {
                    val isVisible = adapter.filteredList.isEmpty()
                    val mHost = adapter.listener
                    if (isVisible) {
                        (mHost as ArchiveFilesActivity).binding.emptyDir.visibility = View.VISIBLE
                    } else {
                        (mHost as ArchiveFilesActivity).binding.emptyDir.visibility = View.GONE
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
