package t

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.task.FileInfoLauncher
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchTest : RoboTest() {
    @Test
    fun launcherStartsWithNoExtrasAndListsArchives() {
        file("docs/a.zip")
        file("b.txt")
        val activity = Robolectric.buildActivity(ArchiveFilesActivity::class.java).setup().get()
        idleUntil { activity.binding.progressCircular.visibility == View.GONE }
        assertEquals(listOf("a.zip"), shown(activity.binding.recyclerview))
    }

    @Test
    fun browserStartsOnPhoneStorage() {
        File(storage, "Music").mkdirs()
        file("notes.txt")
        val intent = Intent().putExtra("choice", "PhoneStorage")
        val activity = Robolectric.buildActivity(CompressedFileActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.recyclerview.visibility == View.VISIBLE }
        assertEquals("/storage/emulated/0", activity.binding.subtitle.text.toString())
        assertEquals(listOf("Music", "notes.txt"), shown(activity.binding.recyclerview))
    }

    @Test
    fun fileInfoStartsAsFileInfoLauncherStartsIt() {
        val notes = file("notes.txt", "hello")
        val host = Robolectric.buildActivity(ArchiveFilesActivity::class.java).setup().get()
        val icon = ImageView(host)
        icon.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        FileInfoLauncher(icon, host, notes, "1/1/26", 0, "File", "ArchiveFilesActivity").execute()
        val info = Robolectric.buildActivity(FileInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Name: notes.txt", (info.binding.g as TextView).text.toString())
        assertEquals("Path: " + notes.absolutePath + " ", (info.binding.i as TextView).text.toString())
        assertEquals("Size: 5.0 B", (info.binding.l as TextView).text.toString())
    }
}
