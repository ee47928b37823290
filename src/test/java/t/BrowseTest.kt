/*
 * Exercises CompressedFileActivity as a folder browser, started with a "choice" extra and, for
 * "Details", a "file_path" extra. open() starts it and waits through listed(), which returns once
 * the RecyclerView or emptyDir is visible, so rows are read only after loading. The tests cover
 * folder-first ordering and type labels, and the hidden-folder preference. They also cover the
 * app's Zip and Unzip folders under Documents/Zip-Unzip-FileExtractor, climbing folders with back
 * and home, and search. Last, they cover what a tap does on an archive compared with another file.
 */
package t

import android.content.Intent
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BrowseTest : RoboTest() {
    private fun open(choice: String, path: String? = null): CompressedFileActivity {
        // path may be null: the app-folder choices are opened without one and pick their own
        // folder.
        val intent = Intent().putExtra("choice", choice).putExtra("file_path", path)
        val activity = Robolectric.buildActivity(CompressedFileActivity::class.java, intent).setup().get()
        listed(activity)
        return activity
    }

    private fun listed(a: CompressedFileActivity): List<String> {
        // Either view turning visible ends the wait, so an empty folder does not hang the test.
        idleUntil { a.binding.recyclerview.visibility == View.VISIBLE || a.binding.emptyDir.visibility == View.VISIBLE }
        return shown(a.binding.recyclerview)
    }

    private fun box() = File(storage, "box").path

    @Test
    fun detailsListsFoldersFirstWithTypesAndLeavesHiddenFoldersOut() {
        file("box/zeta.mp3")
        file("box/alpha.zip")
        file("box/.hidden.txt")
        File(storage, "box/Beta").mkdirs()
        // .cache is a hidden folder and must be left out, while the hidden file .hidden.txt is
        // still listed.
        File(storage, "box/.cache").mkdirs()
        val a = open("Details", box())
        assertEquals(box(), a.binding.subtitle.text.toString())
        // Folders come first, then files by name; .hidden.txt sorts before alpha.zip because '.'
        // comes before letters.
        assertEquals(listOf("Beta", ".hidden.txt", "alpha.zip", "zeta.mp3"), listed(a))
        // Titles are type labels: Directory for folders, Archive for .zip, Audio for .mp3, and
        // File otherwise.
        assertEquals(listOf("Directory", "File", "Archive", "Audio"), adapterOf(a.binding.recyclerview).items.map { it.title })
    }

    @Test
    fun hiddenFoldersShowWhenThePreferenceSaysSo() {
        // commit() writes id_key=true to sharedPrefFile synchronously, so the value is stored
        // before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefFile", 0).edit().putBoolean("id_key", true).commit()
        File(storage, "box/.cache").mkdirs()
        file("box/a.txt")
        assertEquals(listOf(".cache", "a.txt"), listed(open("Details", box())))
    }

    @Test
    fun appFolderChoicesCreateAndListTheirFolders() {
        // extractedFile maps to the Unzip folder, which must exist after the screen opens even
        // though nothing made it, and compressedFile maps to the Zip folder.
        val unzip = open("extractedFile")
        val unzipDir = File(storage, "Documents/Zip-Unzip-FileExtractor/Unzip")
        assertTrue(unzipDir.isDirectory)
        assertEquals(unzipDir.absolutePath, unzip.binding.subtitle.text.toString())
        assertEquals(View.VISIBLE, unzip.binding.emptyDir.visibility)
        // old.zip is created only after the Unzip screen, so the Zip screen opens on a folder that
        // already holds it.
        file("Documents/Zip-Unzip-FileExtractor/Zip/old.zip")
        val zip = open("compressedFile")
        idleUntil { shown(zip.binding.recyclerview) == listOf("old.zip") }
    }

    @Test
    fun foldersOpenAndBackClimbsOneFolderAtATimeThenLeavesAtTheAppFolder() {
        file("Documents/Zip-Unzip-FileExtractor/Unzip/Docs/Work/plan.txt")
        val unzip = File(storage, "Documents/Zip-Unzip-FileExtractor/Unzip")
        val a = open("extractedFile")
        // Waits for the Docs row itself, since listed() may have returned on emptyDir before the
        // folder was read.
        idleUntil { shown(a.binding.recyclerview) == listOf("Docs") }
        tap(a, "Docs")
        assertEquals(listOf("Work"), listed(a))
        tap(a, "Work")
        assertEquals(listOf("plan.txt"), listed(a))
        assertEquals("$unzip/Docs/Work", a.binding.subtitle.text.toString())
        // Back climbs one level, from Docs/Work to Docs, instead of leaving the screen.
        a.onBackPressed()
        idleUntil { shown(a.binding.recyclerview) == listOf("Work") }
        assertEquals("$unzip/Docs", a.binding.subtitle.text.toString())
        // home returns to the app folder without finishing; only a back press from there finishes
        // the activity.
        a.binding.home.performClick()
        idleUntil { shown(a.binding.recyclerview) == listOf("Docs") }
        assertEquals(false, a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun anAppFolderScreenLeavesOnBackWhateverPathAnEarlierScreenLeft() {
        File(storage, "box/In").mkdirs()
        // Climbing into box/In on an earlier screen must not affect a new screen: back on a fresh
        // Unzip screen still finishes it.
        tap(open("Details", box()), "In")
        val unzip = open("extractedFile")
        unzip.onBackPressed()
        assertTrue(unzip.isFinishing)
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndClearingOrClosingShowsAllAgain() {
        file("box/Report.ZIP")
        file("box/notes.txt")
        file("box/zip-guide.pdf")
        val a = open("Details", box())
        val item = a.binding.toolbar.menu.findItem(R.id.action_search)
        item.expandActionView()
        val search = item.actionView as SearchView
        // Mixed-case "zIp" matches Report.ZIP and zip-guide.pdf but not notes.txt, so the filter
        // ignores case and matches anywhere in the name.
        search.setQuery("zIp", false)
        idleUntil { shown(a.binding.recyclerview) == listOf("Report.ZIP", "zip-guide.pdf") }
        search.setQuery("nothing", false)
        idleUntil { shown(a.binding.recyclerview).isEmpty() }
        assertEquals(View.VISIBLE, a.binding.emptyDir.visibility)
        // The close button is found by the framework id android:id/search_close_btn; tapping it
        // must clear the query, bring back all three rows and hide emptyDir.
        search.findViewById<View>(search.context.resources.getIdentifier("android:id/search_close_btn", null, null)).performClick()
        idleUntil { shown(a.binding.recyclerview).size == 3 }
        assertEquals(View.GONE, a.binding.emptyDir.visibility)
        search.setQuery("notes", false)
        idleUntil { shown(a.binding.recyclerview) == listOf("notes.txt") }
        // Collapsing the search item must also bring back all three rows, even with "notes" still
        // typed.
        item.collapseActionView()
        idleUntil { shown(a.binding.recyclerview).size == 3 }
    }

    @Test
    fun anArchiveOpensTheExtractDialogAndOtherFilesAreOfferedToAnotherApp() {
        file("box/a.7z")
        file("box/b.txt")
        val a = open("Details", box())
        // An archive row opens the dialog titled Extract..., while the non-archive row below
        // starts another activity instead.
        tap(a, "a.7z")
        assertEquals("Extract...", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
        tap(a, "b.txt")
        // The started intent carries the view intent in EXTRA_INTENT, and that inner intent holds
        // the action, the MIME type and the content URI checked below.
        val view = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("text/plain", view.type)
        // The file at storage/box/b.txt is expected under the app's provider authority as
        // /storage/box/b.txt, a content URI rather than a file path.
        assertEquals("content://com.syvelix.file.reader.android.rar.extractor.provider/storage/box/b.txt", view.data.toString())
    }
}
