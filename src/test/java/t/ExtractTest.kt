/*
 * Extracts archives made by archive() into Documents/Zip-Unzip-FileExtractor/Unzip, through the
 * Extract dialog from DialogUtils.showArchiveDialog and through extractArchive directly. browser()
 * starts CompressedFileActivity on the storage root without waiting, since extract() opens the
 * dialog itself instead of tapping a row. Tests cover every format archive() writes, an encrypted
 * zip with wrong and right passwords, and blank names. They also cover the overwrite prompt and
 * whether a screen opens after extractArchive.
 */
package t

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bumptech.glide.DialogUtils
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExtractTest : RoboTest() {
    /**
     * A getter, so it resolves against the current storage each time.
     */
    private val unzip get() = File(storage, "Documents/Zip-Unzip-FileExtractor/Unzip")

    private fun browser(): CompressedFileActivity {
        val intent = Intent().putExtra("choice", "Details").putExtra("file_path", storage.path)
        return Robolectric.buildActivity(CompressedFileActivity::class.java, intent).setup().get()
    }

    /** Opens the Extract dialog on [archive], types [name] and [password], and taps Extract. */
    private fun extract(activity: CompressedFileActivity, archive: File, name: String, password: String = ""): android.app.Dialog {
        // Clearing toasts first makes toast() report this extraction's message.
        ShadowToast.reset()
        DialogUtils.showArchiveDialog(activity, "Extract", activity.layoutInflater, archive)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name).setText(name)
        dialog.findViewById<EditText>(R.id.extract_password_EditText).setText(password)
        // The Extract button shares the id compress with the compression dialog.
        dialog.findViewById<View>(R.id.compress).performClick()
        return dialog
    }

    private fun toast(): String {
        idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun everyFormatExtractsItsEntriesIntoTheUnzipFolder() {
        val activity = browser()
        for (name in listOf("z.zip", "r.rar", "s.7z", "t.tar", "tg.tar.gz")) {
            // Each archive goes into a folder named after itself, e.g. Unzip/z.zip, so the formats
            // never share a target.
            extract(activity, archive(File(storage, "in/$name")), name)
            assertEquals(name, "File Extracted", toast())
            assertEquals(name, ENTRIES, contents(File(unzip, name)))
        }
        // A lone .gz has no entry names; the test expects one file named after the archive minus
        // .gz, here notes.txt, inside the chosen folder g.
        extract(activity, archive(File(storage, "in/notes.txt.gz")), "g")
        assertEquals("File Extracted", toast())
        assertEquals(mapOf("notes.txt" to "alpha"), contents(File(unzip, "g")))
    }

    @Test
    fun anEncryptedZipAsksForItsPasswordAndAWrongOneShowsTheError() {
        val secret = archive(File(storage, "in/secret.zip"), "pw")
        val activity = browser()
        val wrong = extract(activity, secret, "bad", "nope")
        // After a wrong password the dialog, still open, shows extractLayout.
        assertEquals(View.VISIBLE, wrong.findViewById<View>(R.id.extractLayout).visibility)
        assertTrue(toast().contains("Wrong password", ignoreCase = true))
        assertFalse(DialogUtils.progressDialog!!.isShowing)
        // Creating bad first sends the next attempt through the overwrite prompt, checking that
        // this branch also reports the wrong password and closes the progress dialog.
        File(unzip, "bad").mkdirs()
        extract(activity, secret, "bad", "nope")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(toast().contains("Wrong password", ignoreCase = true))
        assertFalse(DialogUtils.progressDialog!!.isShowing)
        // The same archive then extracts with the right password into a new folder.
        extract(activity, secret, "good", "pw")
        assertEquals("File Extracted", toast())
        assertEquals("alpha", File(unzip, "good/a.txt").readText())
    }

    @Test
    fun anEmptyNameIsRefusedAndAnExistingTargetAsksToOverwrite() {
        val zip = archive(File(storage, "in/z.zip"))
        val activity = browser()
        extract(activity, zip, "  ")
        assertEquals("File Name Cannot Be Empty", toast())
        // No folder named with the spaces is created.
        assertFalse(File(unzip, "  ").exists())
        File(unzip, "old").mkdirs()
        ShadowToast.reset()
        extract(activity, zip, "old")
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // Before the overwrite is confirmed, the existing folder holds no entries.
        assertFalse(File(unzip, "old/a.txt").exists())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("File Extracted", toast())
        assertEquals(ENTRIES, contents(File(unzip, "old")))
    }

    @Test
    fun extractArchiveOpensTheExtractedFilesOnSuccess() {
        val activity = browser()
        // extractArchive takes the archive, the target folder name and a password, empty here for
        // the unencrypted 7z.
        activity.extractArchive(archive(File(storage, "in/s.7z")), "done", "")
        // A loading dialog is showing right after the call, so the extraction finishes after
        // extractArchive returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val next = idleUntilStarted(activity)
        // On success it opens the Unzip folder screen with choice extractedFile.
        assertEquals("extractedFile", next.getStringExtra("choice"))
        assertEquals("Your files has been Successfully Extracted:", ShadowToast.getTextOfLatestToast())
        assertEquals(ENTRIES, contents(File(unzip, "done")))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun extractArchiveReportsAWrongPasswordAndResetsTheFlag() {
        val activity = browser()
        ShadowToast.reset()
        activity.extractArchive(archive(File(storage, "in/secret.zip"), "pw"), "x", "nope")
        assertEquals("Wrong Password", toast())
        // extractionSucceeded is a static flag on ArchiveFilesActivity, expected true again once
        // the failure has been reported.
        assertTrue(ArchiveFilesActivity.extractionSucceeded)
        // No screen is started after a failed extraction.
        assertNull(org.robolectric.Shadows.shadowOf(activity).nextStartedActivity)
    }
}
