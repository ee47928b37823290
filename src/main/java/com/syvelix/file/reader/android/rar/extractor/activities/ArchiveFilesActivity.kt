/*
 * Scans external storage for archives through the view model, then builds the list's adapter and
 * toggles the progress, list and empty views. Until the scan finishes, a placeholder adapter keeps
 * the lateinit field initialized for the search menu, which filters whatever adapter is current.
 */
package com.syvelix.file.reader.android.rar.extractor.activities

import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import adapters.FileAdapter
import app.browser.FileBrowserViewModel
import app.extract.SearchQueryListener
import callbacks.FileListHost
import com.syvelix.file.reader.android.rar.extractor.R
import databinding.ActivityBinding
import factory.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.FileActionListener

/**
 * The launcher: every archive under external storage, searchable; a tap opens the Extract dialog.
 */
class ArchiveFilesActivity : AppCompatActivity(), FileListHost, FileActionListener {
    lateinit var binding: ActivityBinding
    lateinit var adapter: FileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.subtitle.text = getString(R.string.app_name)
        binding.home.setOnClickListener { onBackPressed() }
        // One span, so the grid lays rows out as a single column.
        binding.recyclerview.layoutManager = GridLayoutManager(this, 1)
        // Not attached to the RecyclerView; the scan result replaces it.
        adapter = FileAdapter(ArrayList(), this, this)
        val viewModel = ViewModelProvider(this, ViewModelFactory(application)).get(FileBrowserViewModel::class.java)
        lifecycleScope.launch {
            // The walk runs off the main thread, and lifecycleScope cancels it if the activity is
            // destroyed.
            val archives = withContext(Dispatchers.IO) { viewModel.collectArchives(Environment.getExternalStorageDirectory()) }
            // The activity passes itself as host and listener, so rows take FileAdapter's
            // non-CompressedFileActivity branch.
            adapter = FileAdapter(archives, this@ArchiveFilesActivity, this@ArchiveFilesActivity)
            binding.recyclerview.adapter = adapter
            binding.progressCircular.visibility = View.GONE
            // An empty scan hides the list and shows the empty-folder view instead.
            binding.recyclerview.visibility = if (archives.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyDir.visibility = if (archives.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.queryHint = getString(R.string.search_hint)
        // Kind 2 selects this activity's adapter in SearchQueryListener.
        searchView.setOnQueryTextListener(SearchQueryListener(this, 2))
        return true
    }

    companion object {
        /**
         * Cleared by a failed extraction; ExtractCallback reads and resets it.
         */
        @JvmField
        var extractionSucceeded = true
    }
}
