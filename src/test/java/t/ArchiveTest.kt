/*
 * Drives ArchiveFilesActivity under Robolectric against files laid out in the test storage. The
 * tests check that it lists only archive files, at any folder depth, and keeps one row per archive
 * after recreation. They also check that it falls back to the empty layout, narrows rows by
 * search, and sends row taps and row-menu actions to their dialogs. Each test creates its files
 * first, then starts the activity through start(), so the listing sees them.
 */
package t

import android.view.View
import android.widget.SearchView
import android.widget.TextView
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ArchiveTest : RoboTest() {
    /**
     * The progress spinner going GONE marks the end of loading; reading rows before that could see
     * a partial or empty list.
     */
    private fun start(): ArchiveFilesActivity {
        val activity = Robolectric.buildActivity(ArchiveFilesActivity::class.java).setup().get()
        idleUntil { activity.binding.progressCircular.visibility == View.GONE }
        return activity
    }

    @Test
    fun listsExactlyTheArchivesInNestedFoldersWithTypeAndDate() {
        for (name in listOf("a/x.zip", "a/b/y.rar", "c.7z", "d/e/f.tar", "g.tar.gz", "h.txt", "a/b/i.pdf")) file(name)
        val activity = start()
        // Only the five archive suffixes appear: h.txt and i.pdf are dropped though they sit
        // beside archives, and g.tar.gz counts as one archive.
        assertEquals(listOf("y.rar", "x.zip", "c.7z", "f.tar", "g.tar.gz"), shown(activity.binding.recyclerview))
        val rows = adapterOf(activity.binding.recyclerview).items
        // Every row is titled "Archive" whatever its suffix, and each has a non-empty detail text.
        assertTrue(rows.all { it.title == "Archive" && it.detail.isNotEmpty() })
    }

    @Test
    fun aRecreatedListShowsEachArchiveOnce() {
        file("a/x.zip")
        val controller = Robolectric.buildActivity(ArchiveFilesActivity::class.java).setup()
        idleUntil { controller.get().binding.progressCircular.visibility == View.GONE }
        // recreate() destroys and rebuilds the activity, and the second wait lets the new load
        // finish, so the check catches x.zip being added twice.
        controller.recreate()
        idleUntil { controller.get().binding.progressCircular.visibility == View.GONE }
        assertEquals(listOf("x.zip"), shown(controller.get().binding.recyclerview))
    }

    @Test
    fun noArchivesShowsTheEmptyLayout() {
        file("docs/h.txt")
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.emptyDir.visibility)
        assertEquals(View.GONE, activity.binding.recyclerview.visibility)
    }

    @Test
    fun searchNarrowsTheArchivesAndNoMatchShowsTheEmptyLayout() {
        for (name in listOf("Photos.zip", "music.rar", "old/photos-2.7z")) file(name)
        val activity = start()
        val search = activity.binding.toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        // The query is upper case and one match sits in a subfolder with a lower-case name, so
        // matching ignores case and covers files in every folder.
        search.setQuery("PHOTOS", false)
        idleUntil { shown(activity.binding.recyclerview) == listOf("Photos.zip", "photos-2.7z") }
        search.setQuery("video", false)
        // A query with no match empties the list and must bring back emptyDir.
        idleUntil { shown(activity.binding.recyclerview).isEmpty() }
        assertEquals(View.VISIBLE, activity.binding.emptyDir.visibility)
    }

    @Test
    fun tappingARowOpensTheExtractDialogForThatArchive() {
        val archive = file("photos.zip")
        // Deleting first lets zip4j write a fresh zip, with in.txt inside, at the path file()
        // returned.
        archive.delete()
        ZipFile(archive).use { it.addFile(file("in.txt")) }
        val activity = start()
        row(activity.binding.recyclerview, "photos.zip").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Extract...", dialog.findViewById<TextView>(R.id.title).text.toString())
        // extractLayout, which ExtractTest sees shown after a wrong password, stays hidden for
        // this unencrypted zip.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.extractLayout).visibility)
    }

    @Test
    fun theRowMenuDeleteRemovesTheArchiveAndItsRow() {
        val gone = file("a.zip")
        file("b.zip")
        val activity = start()
        row(activity.binding.recyclerview, "a.zip").findViewById<View>(R.id.menu).performClick()
        val menu = ShadowDialog.getLatestDialog()
        assertEquals("a.zip", menu.findViewById<TextView>(R.id.title).text.toString())
        menu.findViewById<View>(R.id.delete).performClick()
        // Delete in the row menu opens a second, confirming dialog; only its delete_buttonID
        // removes the file and its row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_buttonID).performClick()
        assertFalse(gone.exists())
        assertEquals(listOf("b.zip"), shown(activity.binding.recyclerview))
    }
}
