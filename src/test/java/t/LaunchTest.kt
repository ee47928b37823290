/*
 * Checks how three screens start: the archive list with no extras, the browser on phone storage,
 * and the info screen as FileInfoLauncher opens it, reading the text each one shows.
 */
package t

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchTest : RoboTest() {
    @Test
    fun launcherStartsWithNoExtrasAndListsArchives() {
        file("docs/a.zip")
        file("b.txt")
        val activity = Robolectric.buildActivity(ArchiveFilesActivity::class.java).setup().get()
        idleUntil { activity.binding.progressCircular.visibility == View.GONE }
        // Only the zip is listed, found inside docs, while b.txt at the top level is left out.
        assertEquals(listOf("a.zip"), shown(activity.binding.recyclerview))
    }

    @Test
    fun browserStartsOnPhoneStorage() {
        File(storage, "Music").mkdirs()
        file("notes.txt")
        val intent = Intent().putExtra("choice", "PhoneStorage")
        val activity = Robolectric.buildActivity(CompressedFileActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.recyclerview.visibility == View.VISIBLE }
        // The subtitle shows this fixed path even though external storage points at a temp folder
        // here.
        assertEquals("/storage/emulated/0", activity.binding.subtitle.text.toString())
        assertEquals(listOf("Music", "notes.txt"), shown(activity.binding.recyclerview))
    }

    @Test
    fun fileInfoStartsAsFileInfoLauncherStartsIt() {
        val notes = file("notes.txt", "hello")
        val info = info(notes, "ArchiveFilesActivity")
        assertEquals("Name: notes.txt", info.binding.name.text.toString())
        assertEquals("Path: " + notes.absolutePath + " ", info.binding.path.text.toString())
        // Five bytes read 5.0 B, a different form from the whole 2 kB that FileMenuTest expects
        // for 1536 bytes.
        assertEquals("Size: 5.0 B", info.binding.size.text.toString())
    }
}
