/*
 * Shows a folder picked by the "choice" intent extra as a one-column file list, opens archives in
 * an extract dialog and shows progress while selected files are zipped. onCreate finds the
 * starting folder, hands it to FileBrowserViewModel and starts LoadFilesBlock in lifecycleScope;
 * later loads go through loadFiles. Back moves up one level at a time using previousPath, which
 * lives in the companion object and is shared by every instance. isSearching and
 * SelectedFiles.selectedFiles hold the selection state. setSearchMode, resetSearch and back in
 * search mode use menu fields set in onCreateOptionsMenu, so that must run first.
 */
package com.syvelix.file.reader.android.rar.extractor.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import util.LifecycleUtils

import com.syvelix.file.reader.android.rar.extractor.R

import com.bumptech.glide.DialogUtils

import factory.ViewModelFactory

import kotlinx.coroutines.launch

import java.io.File

import app.extract.ExtractCallback
import app.extract.LoadFilesBlock
import app.extract.NavigationClickListener
import app.extract.ZipProgressHolder
import app.extract.SearchQueryListener
import app.extract.ClearQueryListener
import app.extract.SearchCloseListener

import menu.SearchExpandListener

import adapters.FileAdapter

import archive.ArchiveExtractor

import ads.AdManager

import app.browser.FileBrowserViewModel
import app.browser.SelectedFiles

import databinding.ActivityBinding

import listener.FileActionListener

import text.PathSplitter

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class CompressedFileActivity : AppCompatActivity(), FileActionListener {
    /**
     * Set to 1 for the app's own folders in onCreate. Otherwise loadFiles sets it to the number of
     * entries in the folder, or 0 when listFiles returns null because the path is not a readable
     * directory.
     */
    @JvmField var fileCount = 0
    /**
     * Progress values for the zip dialog; updateZipDialog(false) adds a ZipProgressHolder observer
     * each time it runs.
     */
    @JvmField val zipProgress = MutableLiveData<Int>()

    lateinit var viewModel: FileBrowserViewModel
    private lateinit var searchMenu: Menu
    private lateinit var searchView: SearchView
    private lateinit var searchItem: MenuItem
    lateinit var adapter: FileAdapter
    lateinit var binding: ActivityBinding
    private var dialogBuilder: AlertDialog.Builder? = null
    private var progressDialog: AlertDialog? = null
    /**
     * Copied from the required "choice" extra in onCreate. "Details" and "PhoneStorage" have their
     * own branches, "extractedFile" opens the Unzip folder, and any other value opens the Zip
     * folder.
     */
    private var choice = ""

    /**
     * Needs searchMenu, searchView and searchItem from onCreateOptionsMenu; before that, the
     * lateinit access throws. The isSearching flag is not changed here, only the toolbar, buttons
     * and search action.
     */
    fun setSearchMode(enabled: Boolean) {
        if (enabled) {
            binding.cancel.visibility = View.VISIBLE
            binding.zip.visibility = View.VISIBLE
            searchMenu.findItem(R.id.action_search).isVisible = false
            // The keyboard is hidden and the view collapsed only when the search field is open, so
            // entering selection mode ends any typed search first.
            if (!(searchView.isIconified)) {
                DialogUtils.hideKeyboard(this)
                searchView.isIconified = true
                searchItem.collapseActionView()
            }
            binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
        } else {
            binding.cancel.visibility = View.GONE
            binding.zip.visibility = View.GONE
            searchMenu.findItem(R.id.action_search).isVisible = true
            binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.primary_light
                )
            )
        }
    }


    fun openFile(file: File) {
        // Archives open the extract dialog, other files open in an external app
        when {
            // Extract the ZIP file; the suffix tests ignore case, so ".ZIP" is an archive too
            file.name.endsWith(".zip", true) -> {
                val inflater = this.layoutInflater
                DialogUtils.showArchiveDialog(this,"Extract",inflater,file)
            }
            file.name.endsWith(".7z", true) -> {
                    val inflater = this.layoutInflater
                    DialogUtils.showArchiveDialog(this,"Extract",inflater,file)

            }
            file.name.endsWith(".rar", true) -> {
                val inflater = this.layoutInflater
                DialogUtils.showArchiveDialog(this,"Extract",inflater,file)
            }
            file.name.endsWith(".tar", true) -> {
                val inflater = this.layoutInflater
                DialogUtils.showArchiveDialog(this, "Extract", inflater, file)
            }
            file.name.endsWith(".gz", true) -> {
                val inflater = this.layoutInflater
                DialogUtils.showArchiveDialog(this, "Extract", inflater, file)
            }
            else -> {
                LifecycleUtils.openWith(this,file)
            }
        }
    }

    override fun onBackPressed() {
        // In search mode, back only leaves selection mode: it clears the shared selection and
        // redraws the list, with no change of folder.
        if (isSearching) {
            isSearching = false
            binding.cancel.visibility = View.GONE
            binding.zip.visibility = View.GONE
            binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,R.color.primary_light
                )
            )
            searchMenu.findItem(R.id.action_search).isVisible = true
            SelectedFiles.selectedFiles.clear()
            adapter.notifyDataSetChanged()
        } else {
            // The app-folder screens also leave at the app root folder. File drops the trailing
            // slash from myFolder, so absolutePath can equal a previousPath such as
            // ".../Documents/Zip-Unzip-FileExtractor".
            if (choice == "extractedFile" || choice == "compressedFile"){
                val myFolder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS
                ).path + "/Zip-Unzip-FileExtractor/"
                val myFolderFile = File(myFolder)
                if (previousPath != null) {
                    if(previousPath == myFolderFile.absolutePath || previousPath == "/storage/emulated") {
                        super.onBackPressed()
                    } else {
                        // previousPath is loaded first and then trimmed. The last piece from
                        // PathSplitter, plus one character for the separator, is cut from the end.
                        // If that piece is the last segment, "/storage/emulated/0/Download"
                        // becomes "/storage/emulated/0". The split must return at least one piece
                        // for parts[parts.size-1] to exist.
                        viewModel.loadFiles(File(previousPath!!))
                        binding.subtitle.text =  previousPath
                        // Drop the last path segment
                         val stringPath:String = previousPath.toString()
                        val parts = PathSplitter().split(stringPath).toTypedArray()
                        val removeParts = parts[parts.size-1]
                        val removeLastName = removeParts.length+1
                        previousPath = previousPath!!.dropLast(removeLastName)
                    }
                } else {
                    super.onBackPressed()
                }
            }
            else {
            if (previousPath != null) {
                // From "/storage/emulated/0", one back press loads that folder and trims
                // previousPath to "/storage/emulated". The next press matches here and leaves the
                // screen.
                if(previousPath == "/storage/emulated") {
                    super.onBackPressed()
                } else {
                    viewModel.loadFiles(File(previousPath!!))
                    binding.subtitle.text =  previousPath
                    // Drop the last path segment
                    val stringPath:String = previousPath.toString()
                    val parts = PathSplitter().split(stringPath).toTypedArray()
                    val removeParts = parts[parts.size-1]
                    val removeLastName = removeParts.length+1
                    previousPath = previousPath!!.dropLast(removeLastName)
                    }
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.purple_200)
        window.navigationBarColor = resources.getColor(R.color.white)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The "choice" extra is required, since !! throws when it is missing. The "Details" branch
        // also requires "file_path".
        choice = intent.getStringExtra("choice")!!
        val adManager = AdManager()
        adManager.loadBanner(this,binding.adViewContainer)
        setSupportActionBar(binding.toolbar)
        val layoutManager = GridLayoutManager(this, 1)
        binding.recyclerview.layoutManager = layoutManager
        // The list starts hidden behind the spinner; loadFiles sets the same state again before
        // each later load.
        binding.progressCircular.visibility = View.VISIBLE
        binding.recyclerview.visibility = View.GONE
        // Gets the path according to choice
        val file = when (choice) {
            "Details" -> {
                val filePath = intent.getStringExtra("file_path")
                val file = File(filePath!!)
                binding.subtitle.text = filePath
                file
            }
            "PhoneStorage" -> {
                val filePath = Environment.getExternalStorageDirectory().absolutePath
                val file = File(filePath)
                // A path left by an earlier screen is dropped, so back leaves from the root.
                previousPath = null
                binding.subtitle.text = "/storage/emulated/0"
                file
            }
            else -> {
                val file: File = if (choice == "extractedFile"){
                    // As for phone storage, back from the Unzip folder itself leaves the screen.
                    previousPath = null
                    val myFolder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS
                    ).path + "/Zip-Unzip-FileExtractor/Unzip/"
                    File(myFolder)
                } else{
                    val myFolder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS
                    ).path + "/Zip-Unzip-FileExtractor/Zip/"
                    val myFolderFile = File(myFolder)
                    // The parent of the Zip folder is the app root that onBackPressed treats as
                    // the exit, so back from the Zip folder itself leaves the screen.
                    previousPath = myFolderFile.parent
                     myFolderFile
                }
                // mkdirs creates any missing Documents subfolders. Its result is not checked, so
                // the folder is listed even if creation failed.
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Both app folders set the count to 1 whatever they hold; the other branches leave
                // it as it was.
                fileCount = 1
                binding.subtitle.text = file.absolutePath
                file
            }
        }
        // Gets ViewModel
        val factory = ViewModelFactory(application)
        viewModel = ViewModelProvider(this, factory).get(FileBrowserViewModel::class.java)
        // Load files
        viewModel.loadFiles(file)
        // Runs in lifecycleScope, so the block is cancelled when this activity is destroyed.
        lifecycleScope.launch(block = LoadFilesBlock(this))

        // The cancel, zip and home buttons share one listener type, told apart by the index passed
        // in.
        binding.cancel.setOnClickListener(NavigationClickListener(this, 0))
        binding.zip.setOnClickListener(NavigationClickListener(this, 1))
        binding.home.setOnClickListener(NavigationClickListener(this, 2))
    }

    @SuppressLint("SetTextI18n")
    companion object {
        /**
         * Kept in the companion object, so it is shared by all instances. Back and resetSearch set
         * it false; shown code never sets it true.
         */
        var isSearching = false
        /**
         * updateZipDialog(true) reads this flag. After a failure it is set back to true, so the
         * next zip starts out assuming success.
         */
        @JvmField var zipSucceeded = true
        @SuppressLint("SetTextI18n")
        @JvmStatic fun updateZipDialog(activity: CompressedFileActivity, isDone: Boolean) {
            if (isDone) {
                activity.progressDialog!!.dismiss()
                if (zipSucceeded) {
                    DialogUtils.showLongToast(activity,"Your files has been Successfully Zipped:")
                    val intent = Intent(activity, CompressedFileActivity::class.java)
                    intent.putExtra("choice", "compressedFile")
                    activity.startActivity(intent)
                } else {
                    zipSucceeded = true
                    DialogUtils.showLongToast(activity,"Something Went Wrong Please Try Again!!!")
                }
                activity.resetSearch()
            }
            else {
                activity.dialogBuilder = AlertDialog.Builder(activity)
                val inflater: LayoutInflater = activity.layoutInflater
                // Inflated with a null parent because AlertDialog.Builder.setView attaches the
                // view itself.
                val dialogView: View = inflater.inflate(R.layout.zip_process_layout, null)
                val progressTextView: TextView = dialogView.findViewById<View>(R.id.progress_TextView) as TextView
                val percentProgressView: TextView = dialogView.findViewById<View>(R.id.percent) as TextView
                val zipProgressBar: ProgressBar = dialogView.findViewById<View>(R.id.zipProgressBar) as ProgressBar
                activity.dialogBuilder!!.setView(dialogView)
                activity.progressDialog = activity.dialogBuilder!!.create()
                // Not cancelable, so neither back nor a tap outside can close the dialog while a
                // zip is running.
                activity.progressDialog!!.setCancelable(false)
                val window = activity.progressDialog!!.window
                // A transparent window background lets the layout's own background show without
                // the default dialog frame.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                activity.progressDialog!!.show()
                val holder = ZipProgressHolder(progressTextView, percentProgressView, zipProgressBar)
                // The observer is tied to this activity's lifecycle, so it gets values only while
                // the activity is started and is removed on destroy.
                activity.zipProgress.observe(activity, holder)
            }
        }
        /**
         * previousPath lives in the companion object, so every instance of this activity shares
         * it. The phone storage and app folder launches set it afresh; "Details" keeps it.
         */
        @JvmField var previousPath: String? = null
    }
    override fun onDestroy() {
        // The ad controller is shared through AdManager; ?. skips these calls when there is none.
        AdManager.controller?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        AdManager.controller?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AdManager.controller?.resume()
    }

    /**
     * Does the same as back in search mode; updateZipDialog calls it once a zip finishes.
     */
    fun resetSearch() {
        isSearching = false
        binding.cancel.visibility = View.GONE
        binding.zip.visibility = View.GONE
        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.primary_light
            )
        )
        SelectedFiles.selectedFiles.clear()
        searchMenu.findItem(R.id.action_search).isVisible = true
        adapter.notifyDataSetChanged()
    }

    fun extractArchive(file: File?, fileName: String?, password: String) {
        // fileName must not be null because of !!, while file is passed to ExtractCallback even
        // when null.
        ArchiveExtractor().start(this, ExtractCallback(this,fileName!!,file,password, 1))

    }

    fun loadFiles(file: File) {
        // Show progress before loading files
        binding.progressCircular.visibility = View.VISIBLE
        binding.recyclerview.visibility = View.GONE
        binding.subtitle.text = file.path
         // listFiles can return null for a missing or unreadable path, so the count falls back to
         // 0.
         fileCount = file.listFiles()?.size ?: 0
        viewModel.loadFiles(file)
    }

    fun showFileDetails(icon:Bitmap?,file:File,name:String?,position:Int,type:String?,creationDateTime:String) {
        // A null name falls back to the file's own name. The "CompressedFileActivity" string is
        // passed to the menu along with the other details.
        DialogUtils.showFileMenu(this,icon,file,name ?: file.name,this.layoutInflater, position, type,creationDateTime,"CompressedFileActivity")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.search_menu, menu)
        searchMenu = menu
        searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        // IME_ACTION_DONE gives the keyboard a Done key instead of a search key.
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE

        // The hint is wrapped in a font tag and parsed with Html.fromHtml so it shows in white on
        // the toolbar.
        searchView.queryHint = Html.fromHtml("<font color = #ffffff>" + resources.getString(
                    R.string.search_hint) + "</font>")
        searchView.isFocusable = true
        // The search field starts open and asks for focus as soon as the menu is built.
        searchView.isIconified = false
        searchView.requestFocusFromTouch()

        // The close button and text field of the platform SearchView are found by their framework
        // resource names, because the code has no direct id for them.
        val searchCloseButtonId = searchView.context.resources
            .getIdentifier("android:id/search_close_btn", null, null)
        val closeButton =
            searchView.findViewById<View>(searchCloseButtonId) as ImageView
        closeButton.setImageResource(R.drawable.new_search_close)
        val id = searchView.context.resources
            .getIdentifier("android:id/search_src_text", null, null)
        val textView =
            searchView.findViewById<View>(id) as EditText
        textView.setTextColor(Color.WHITE)

        // The close button gets its own ClearQueryListener with the field's EditText, in place of
        // the default clear action.
        closeButton.setOnClickListener(ClearQueryListener(textView,this, 0))
        searchView.setOnQueryTextListener(SearchQueryListener(this, 1))

        // Set on close listener
        searchView.setOnCloseListener(SearchCloseListener(1))
        searchItem.setOnActionExpandListener(SearchExpandListener(this,textView, 2))
        return true
    }
    /**
     * The message is shown where the folder path normally appears, and the empty-folder view
     * replaces the list.
     */
    fun showError(message: String?) {
        binding.subtitle.text = message
        binding.recyclerview.visibility = View.GONE
        binding.emptyDir.visibility = View.VISIBLE
    }

}
