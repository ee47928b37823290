/*
 * Checks the row menu of the folder browser and the file info screen it opens. Each test writes
 * files under RoboTest's fresh storage, starts CompressedFileActivity on the box folder, opens a
 * row's menu and clicks views in the newest dialog, so each dialog must be read right after the
 * click that shows it. Screen changes are read through started(), which takes the next intent the
 * shadow recorded, so two calls in a row see two different starts.
 */
package t

import android.app.AlertDialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The flags that start a screen as the only one in a new task. */
private const val NEW_TASK_ONLY = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

@RunWith(RobolectricTestRunner::class)
class FileMenuTest : RoboTest() {
    private fun browser(): CompressedFileActivity {
        val intent = Intent().putExtra("choice", "Details").putExtra("file_path", File(storage, "box").path)
        val activity = Robolectric.buildActivity(CompressedFileActivity::class.java, intent).setup().get()
        // The list is filled after setup, so its rows exist only once idleUntil has run the main
        // looper until the list is visible.
        idleUntil { activity.binding.recyclerview.visibility == View.VISIBLE }
        return activity
    }

    /** Opens the row menu of [name] and returns the menu dialog. */
    private fun menu(activity: CompressedFileActivity, name: String): android.app.Dialog {
        // row() first lays the list out through shown() so its rows exist as children, and it
        // throws NoSuchElementException when no row shows name.
        row(activity.binding.recyclerview, name).findViewById<View>(R.id.menu).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * An id missing from the dialog's layout gives null here, and reading its visibility throws.
     */
    private fun visible(dialog: android.app.Dialog, id: Int) = dialog.findViewById<View>(id).visibility == View.VISIBLE

    private fun rename(to: String) {
        // The rename dialog must be an AlertDialog whose set view is the EditText itself; any
        // other view makes this cast throw.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(to)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With a condition that is already true, this idles the main looper once, running what the
        // click posted, and returns.
        idleUntil { true }
    }

    @Test
    fun theMenuOffersReadAndCompressForFilesAndExtractForArchives() {
        file("box/a.txt")
        file("box/b.zip")
        File(storage, "box/c").mkdirs()
        val activity = browser()
        val text = menu(activity, "a.txt")
        assertTrue(visible(text, R.id.read) && visible(text, R.id.compress) && !visible(text, R.id.extract))
        val archive = menu(activity, "b.zip")
        assertTrue(!visible(archive, R.id.read) && !visible(archive, R.id.compress) && visible(archive, R.id.extract))
        val folder = menu(activity, "c")
        assertTrue(!visible(folder, R.id.read) && visible(folder, R.id.compress))
    }

    @Test
    fun fileInfoOpensTheInfoScreenAndAFolderHasNoSize() {
        // 1536 bytes is 1.5 kB whichever kilobyte is meant, so the size text below reads 2 kB
        // after rounding.
        file("box/a.txt", "x".repeat(1536))
        File(storage, "box/c").mkdirs()
        val activity = browser()
        menu(activity, "a.txt").findViewById<View>(R.id.fileInfo).performClick()
        val intent = started(activity)
        assertEquals(FileInfoActivity::class.java.name, intent.component!!.className)
        // The origin screen's simple name rides in the activity extra; the info screen later uses
        // it to choose where Home and Back go.
        assertEquals("CompressedFileActivity", intent.getStringExtra("activity"))
        // Masking keeps other flags from mattering, and both bits must be set for the values to
        // match.
        assertEquals(NEW_TASK_ONLY, intent.flags and NEW_TASK_ONLY)
        val info = Robolectric.buildActivity(FileInfoActivity::class.java, intent).setup().get()
        assertEquals("Size: 2 kB", info.binding.size.text.toString())
        assertTrue(info.binding.lastModification.text.startsWith("Last Modification: "))
        assertEquals(View.GONE, info(File(storage, "box/c"), "ArchiveFilesActivity").binding.size.visibility)
    }

    @Test
    fun deleteAsksFirstAndDeletesAFolderWithItsContentsAndItsRow() {
        file("box/keep.txt")
        file("box/old/inner/deep.txt")
        val activity = browser()
        menu(activity, "keep.txt").findViewById<View>(R.id.delete).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("Are you sure you want to Delete the keep.txt?", ask.findViewById<TextView>(R.id.message).text.toString())
        ask.findViewById<View>(R.id.cancel_buttonID).performClick()
        assertTrue(File(storage, "box/keep.txt").exists())
        menu(activity, "old").findViewById<View>(R.id.delete).performClick()
        // Confirming on the folder removes it with its nested inner/deep.txt, and its row is gone
        // from the list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_buttonID).performClick()
        assertFalse(File(storage, "box/old").exists())
        assertEquals(listOf("keep.txt"), shown(activity.binding.recyclerview))
    }

    @Test
    fun renameRenamesOnDiskAndTheRowShowsTheNewName() {
        file("box/a.txt", "text")
        val activity = browser()
        menu(activity, "a.txt").findViewById<View>(R.id.rename).performClick()
        rename("b.txt")
        assertFalse(File(storage, "box/a.txt").exists())
        assertEquals("text", File(storage, "box/b.txt").readText())
        assertEquals(listOf("b.txt"), shown(activity.binding.recyclerview))
    }

    @Test
    fun shareSendsTheFileAndReadOpensItAsText() {
        file("box/a.txt")
        val activity = browser()
        menu(activity, "a.txt").findViewById<View>(R.id.share).performClick()
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser intent does.
        val send = started(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The uri goes through the app's FileProvider, whose storage path maps the storage root;
        // this is why RoboTest keeps one storage folder for all tests.
        assertEquals("content://com.syvelix.file.reader.android.rar.extractor.provider/storage/box/a.txt",
            send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())
        // The share start was already taken by started(), so this call sees the read start.
        menu(activity, "a.txt").findViewById<View>(R.id.read).performClick()
        val read = started(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, read.action)
        assertEquals("text/plain", read.type)
    }

    @Test
    fun infoScreenDeleteDeletesAndGoesBackToTheFolder() {
        val doomed = file("box/a.txt")
        // info() opens the screen through FileInfoLauncher from an ArchiveFilesActivity host, with
        // CompressedFileActivity named as the origin.
        val info = info(doomed, "CompressedFileActivity")
        info.binding.deleteFile.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_buttonID).performClick()
        assertFalse(doomed.exists())
        val back = started(info)
        assertEquals("Details", back.getStringExtra("choice"))
        // Back goes to the deleted file's folder, opened with the same extras browser() uses.
        assertEquals(doomed.parent, back.getStringExtra("file_path"))
        assertTrue(info.isFinishing)
    }

    @Test
    fun infoScreenRenameRenamesAndGoesBack() {
        val info = info(file("box/a.txt"), "ArchiveFilesActivity")
        info.binding.renameFile.performClick()
        rename("c.txt")
        assertTrue(File(storage, "box/c.txt").exists())
        assertEquals(ArchiveFilesActivity::class.java.name, started(info).component!!.className)
    }

    @Test
    fun infoScreenHomeAndBackReturnWhereItCameFromAndShareSends() {
        val notes = file("box/a.txt")
        val fromBrowser = info(notes, "CompressedFileActivity")
        fromBrowser.binding.home.performClick()
        val home = started(fromBrowser)
        assertEquals(CompressedFileActivity::class.java.name, home.component!!.className)
        assertEquals(NEW_TASK_ONLY, home.flags and NEW_TASK_ONLY)
        val fromList = info(notes, "ArchiveFilesActivity")
        fromList.onBackPressed()
        assertEquals(ArchiveFilesActivity::class.java.name, started(fromList).component!!.className)
        val sharing = info(notes, "ArchiveFilesActivity")
        sharing.binding.shareFile.performClick()
        assertEquals(Intent.ACTION_SEND, started(sharing).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun tappingThePathOpensTheFilesFolder() {
        val notes = file("box/a.txt")
        val info = info(notes, "ArchiveFilesActivity")
        val now = SystemClock.uptimeMillis()
        // Only an ACTION_UP at the path view's top-left corner is sent, with no ACTION_DOWN before
        // it, and that alone must open the folder.
        info.binding.path.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val folder = started(info)
        assertEquals("Details", folder.getStringExtra("choice"))
        assertEquals(notes.parent, folder.getStringExtra("file_path"))
    }
}
