/*
 * Checks the compression flows of CompressedFileActivity on a folder box holding a.txt and
 * docs/b.txt. A single row can be compressed through its row menu, and several rows through a
 * long-press selection and the Zip button. Both flows end in the same name dialog, which fill()
 * completes, choosing .zipx and a password when asked. Results land in
 * Documents/Zip-Unzip-FileExtractor/Zip and are read back with zip4j through unzipped(). The tests
 * also pin the refusal of blank names, the overwrite prompt and failure messages. They check too
 * that the static selection state, isSearching and SelectedFiles, is cleared after each flow.
 */
package t

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.browser.SelectedFiles
import com.bumptech.glide.DialogUtils
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CompressTest : RoboTest() {
    /**
     * A getter, so each use builds the path from the current storage instead of one captured when
     * the test object was made.
     */
    private val zipDir get() = File(storage, "Documents/Zip-Unzip-FileExtractor/Zip")

    private fun browser(): CompressedFileActivity {
        file("box/a.txt", "alpha")
        file("box/docs/b.txt", "beta")
        val intent = Intent().putExtra("choice", "Details").putExtra("file_path", File(storage, "box").path)
        val activity = Robolectric.buildActivity(CompressedFileActivity::class.java, intent).setup().get()
        // box is never empty here, so waiting for the RecyclerView alone is enough.
        idleUntil { activity.binding.recyclerview.visibility == View.VISIBLE }
        return activity
    }

    /** Fills the open name dialog and taps its Compress button. */
    private fun fill(name: String, zipx: Boolean = false, password: String? = null) {
        // Clearing toasts before the tap makes toast() wait for the message this action shows, not
        // one left from an earlier step.
        ShadowToast.reset()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name).setText(name)
        // passwordZip is tapped before the password is typed into password_EditText.
        if (zipx) dialog.findViewById<View>(R.id.zipxType).performClick()
        if (password != null) {
            dialog.findViewById<View>(R.id.passwordZip).performClick()
            dialog.findViewById<EditText>(R.id.password_EditText).setText(password)
        }
        dialog.findViewById<View>(R.id.compress).performClick()
    }

    private fun toast(): String {
        // Waits until some toast exists; the reset in fill() makes that the toast from this
        // action.
        idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** The entries of [zip], extracted with [password], by path with their text. */
    private fun unzipped(zip: File, password: String? = null): Map<String, String> {
        // Extracts into a sibling check-<name> folder under storage, e.g. check-pack.zip, so
        // nothing is added to the Zip folder being checked.
        val out = File(storage, "check-" + zip.name)
        ZipFile(zip, password?.toCharArray()).use { it.extractAll(out.path) }
        return contents(out)
    }

    /** Long-presses the first of [rows], taps the rest, and zips the selection with the Zip button. */
    private fun zipSelection(activity: CompressedFileActivity, rows: List<String>, name: String, zipx: Boolean = false, password: String? = null) {
        // A long press enters selection mode with that row selected; later plain clicks add rows,
        // in order, as the selection test checks through SelectedFiles.
        row(activity.binding.recyclerview, rows[0]).performLongClick()
        for (other in rows.drop(1)) row(activity.binding.recyclerview, other).performClick()
        activity.binding.zip.performClick()
        fill(name, zipx, password)
    }

    private fun menuCompress(activity: CompressedFileActivity, name: String) {
        row(activity.binding.recyclerview, name).findViewById<View>(R.id.menu).performClick()
        // The row menu dialog's compress button opens the name dialog that fill() then completes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.compress).performClick()
    }

    @Test
    fun theMenuCompressesAFolderIntoAPlainZip() {
        val activity = browser()
        menuCompress(activity, "docs")
        fill("pack")
        assertEquals("File Compressed", toast())
        assertEquals(mapOf("docs/b.txt" to "beta"), unzipped(File(zipDir, "pack.zip")))
    }

    @Test
    fun theMenuCompressesAFileIntoAPasswordProtectedZipx() {
        val activity = browser()
        menuCompress(activity, "a.txt")
        fill("secret", zipx = true, password = "pw")
        assertEquals("File Compressed", toast())
        val zip = File(zipDir, "secret.zipx")
        // Every header must be encrypted with AES, so .zipx plus a password still gives an
        // AES-encrypted zip that zip4j reads.
        assertTrue(ZipFile(zip).use { it.fileHeaders.all { h -> h.isEncrypted && h.encryptionMethod == EncryptionMethod.AES } })
        assertEquals(mapOf("a.txt" to "alpha"), unzipped(zip, "pw"))
    }

    @Test
    fun anEmptyNameIsRefused() {
        val activity = browser()
        menuCompress(activity, "a.txt")
        // A name of one space counts as empty, so the name is judged after trimming.
        fill(" ")
        assertEquals("File Name Cannot Be Empty", toast())
        // list() is null when the Zip folder was never made, and empty when it was; either way
        // nothing was written.
        assertTrue(zipDir.list().isNullOrEmpty())
    }

    @Test
    fun anExistingArchiveIsReplacedAfterAskingToOverwrite() {
        val activity = browser()
        val old = File(zipDir, "pack.zip")
        old.parentFile.mkdirs()
        // pack.zip already exists holding the plain text "old", so the chosen name clashes.
        old.writeText("old")
        menuCompress(activity, "a.txt")
        fill("pack")
        val ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        // Until the positive button is tapped, the old file is left as it was.
        assertEquals("old", old.readText())
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("File Compressed", toast())
        assertEquals(mapOf("a.txt" to "alpha"), unzipped(old))
    }

    @Test
    fun aFailedCompressionSaysSoAndClosesTheLoadingDialog() {
        val activity = browser()
        // Deleting a.txt after the listing leaves a row for a missing file, so compressing it
        // fails.
        File(storage, "box/a.txt").delete()
        menuCompress(activity, "a.txt")
        fill("gone")
        assertTrue(toast().contains("does not exist"))
        // The shared progress dialog in DialogUtils must be closed after the failure.
        assertFalse(DialogUtils.progressDialog!!.isShowing)
        // The second round goes through the overwrite prompt, checking that this branch also
        // reports the error and closes the progress dialog.
        File(zipDir, "gone.zip").writeText("old")
        menuCompress(activity, "a.txt")
        fill("gone")
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(toast().contains("does not exist"))
        assertFalse(DialogUtils.progressDialog!!.isShowing)
    }

    @Test
    fun aLongPressSelectsRowsAndCancelOrBackLeavesSelectionMode() {
        val activity = browser()
        row(activity.binding.recyclerview, "a.txt").performLongClick()
        // isSearching is a static flag on the activity that turns on in selection mode, alongside
        // the zip and cancel buttons.
        assertTrue(CompressedFileActivity.isSearching)
        assertEquals(View.VISIBLE, activity.binding.zip.visibility)
        assertEquals(View.VISIBLE, activity.binding.cancel.visibility)
        row(activity.binding.recyclerview, "docs").performClick()
        // SelectedFiles keeps selection order, the long-pressed row first.
        assertEquals(listOf("a.txt", "docs"), SelectedFiles.files.map { it.name })
        activity.binding.cancel.performClick()
        assertFalse(CompressedFileActivity.isSearching)
        assertEquals(View.GONE, activity.binding.zip.visibility)
        assertTrue(SelectedFiles.files.isEmpty())
        row(activity.binding.recyclerview, "docs").performLongClick()
        // Back while selecting leaves selection mode without finishing the activity and clears
        // SelectedFiles.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertTrue(SelectedFiles.files.isEmpty())
    }

    @Test
    fun theZipButtonZipsTheSelectionWithProgressAndOpensTheZipFolder() {
        val activity = browser()
        zipSelection(activity, listOf("a.txt", "docs"), "bundle")
        // On success the activity starts the Zip folder screen with choice compressedFile.
        val next = idleUntilStarted(activity)
        assertEquals("compressedFile", next.getStringExtra("choice"))
        assertEquals("Your files has been Successfully Zipped:", ShadowToast.getTextOfLatestToast())
        // The progress dialog is the last shown dialog with a percent view; the test expects it to
        // read 0% and to be closed once the work is done.
        val progress = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.percent) != null }
        assertEquals("0%", progress.findViewById<android.widget.TextView>(R.id.percent).text.toString())
        assertFalse(progress.isShowing)
        assertEquals(mapOf("a.txt" to "alpha", "docs/b.txt" to "beta"), unzipped(File(zipDir, "bundle.zip")))
        // Success also clears the static selection state.
        assertFalse(CompressedFileActivity.isSearching)
        assertTrue(SelectedFiles.files.isEmpty())
    }

    @Test
    fun theZipButtonMakesAPasswordProtectedZipx() {
        val activity = browser()
        zipSelection(activity, listOf("docs"), "locked", zipx = true, password = "pw")
        idleUntilStarted(activity)
        assertEquals(mapOf("docs/b.txt" to "beta"), unzipped(File(zipDir, "locked.zipx"), "pw"))
    }

    @Test
    fun aFailedZipSaysSo() {
        val activity = browser()
        File(storage, "box/a.txt").delete()
        // One deleted file is enough to make the zip fail with the generic error message.
        zipSelection(activity, listOf("a.txt"), "broken")
        assertEquals("Something Went Wrong Please Try Again!!!", toast())
        // As with extractionSucceeded in ExtractTest, the static flag is expected back at true
        // once the failure has been reported.
        assertTrue(CompressedFileActivity.zipSucceeded)
    }
}
