/*
 * Binds FileEntry rows into a RecyclerView and wires each row's taps by the screen behind the
 * listener. onBindViewHolder picks a cached icon and fills the texts. It then either drives
 * CompressedFileActivity directly, sharing the selection through SelectedFiles and its static
 * isSearching flag, or hands taps and the menu to dialog helpers. Search swaps the shown rows
 * while dataList keeps the full listing, so removals and renames must touch both lists.
 */
package adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.FileEntry
import app.browser.SelectedFiles
import app.extract.DialogClickListener
import app.search.SearchFilter
import com.bumptech.glide.DialogUtils
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import listener.FileActionListener

/**
 * The rows of a file list. In CompressedFileActivity a tap opens a folder or a file and a long
 * press starts selection mode; elsewhere a tap opens the Extract dialog.
 */
class FileAdapter(
    @JvmField var dataList: MutableList<FileEntry>,
    @JvmField val host: Any,
    @JvmField val listener: FileActionListener
) : RecyclerView.Adapter<FileAdapter.Holder>(), Filterable {
    /**
     * The rows shown: dataList, or what the search left of it.
     */
    @JvmField var items: MutableList<FileEntry> = dataList
    /**
     * Alias over items for the search filter; assigning it changes what is shown without touching
     * dataList.
     */
    var filteredList: MutableList<FileEntry>
        get() = items
        set(value) {
            items = value
        }
    /**
     * Decoded icon bitmaps keyed by drawable id, filled on first use.
     */
    private val icons = HashMap<Int, Bitmap>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon_imageView)
        val name: TextView = view.findViewById(R.id.name)
        val title: TextView = view.findViewById(R.id.title)
        val detail: TextView = view.findViewById(R.id.detail)
        val menu: View = view.findViewById(R.id.menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.file_row, parent, false))

    /**
     * Counts the shown rows, so a narrowed search shortens the list.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = items[position]
        val file = entry.file
        // Only the exact title "Archive" gets the archive icon, and a folder wins over any title.
        val iconId = if (entry.isDirectory) R.drawable.ic_folder else if (entry.title == "Archive") R.drawable.ic_archive else R.drawable.ic_file
        // A list of 100 plain files decodes ic_file once and reuses that bitmap for every row.
        val icon = icons.getOrPut(iconId) { BitmapFactory.decodeResource(holder.itemView.resources, iconId) }
        holder.icon.setImageBitmap(icon)
        holder.name.text = file.name
        holder.title.text = entry.title
        holder.detail.text = entry.detail
        val activity = listener
        if (activity is CompressedFileActivity) {
            // Set on every bind because recycled rows keep the previous row's background.
            holder.itemView.setBackgroundColor(if (SelectedFiles.selectedFiles.contains(file)) Color.LTGRAY else Color.TRANSPARENT)
            holder.itemView.setOnClickListener {
                if (CompressedFileActivity.isSearching) {
                    // Toggles the file: remove returns false when the file was absent, and then it
                    // is added.
                    if (!SelectedFiles.selectedFiles.remove(file)) SelectedFiles.selectedFiles.add(file)
                    notifyItemChanged(position)
                } else if (entry.isDirectory) {
                    // The folder shown now is where back returns to.
                    CompressedFileActivity.previousPath = file.parent
                    activity.loadFiles(file)
                } else {
                    activity.openFile(file)
                }
            }
            holder.itemView.setOnLongClickListener {
                CompressedFileActivity.isSearching = true
                activity.setSearchMode(true)
                // The contains check keeps a second long press from adding the file twice.
                // Returning true consumes the long press, so the click listener does not fire as
                // well.
                if (!SelectedFiles.selectedFiles.contains(file)) SelectedFiles.selectedFiles.add(file)
                notifyItemChanged(position)
                true
            }
            holder.menu.setOnClickListener { activity.showFileDetails(icon, file, file.name, position, entry.title, entry.detail) }
        } else {
            holder.itemView.setOnClickListener(DialogClickListener(this, position, 1))
            holder.menu.setOnClickListener {
                // The cast requires the listener to be a Context when it is not
                // CompressedFileActivity.
                DialogUtils.showFileMenu(activity as Context, icon, file, file.name, LayoutInflater.from(it.context), position, entry.title, entry.detail, "ArchiveFilesActivity")
            }
        }
    }

    /**
     * Drops the row at [position] and the file at [path] from the full list.
     */
    fun removeItem(position: Int, path: String) {
        items.removeAt(position)
        dataList.removeAll { it.file.absolutePath == path }
        // Every row is redrawn because removeAt shifts the later positions that the row listeners
        // captured.
        notifyDataSetChanged()
    }

    /**
     * Kinds 1 and 2 match the kinds SearchQueryListener uses for the same two screens.
     */
    override fun getFilter(): Filter = SearchFilter(this, if (listener is CompressedFileActivity) 1 else 2)
}
