/*
 * Lists the archives under a folder given at run time: it points Robolectric's external storage at
 * that folder, starts ArchiveFilesActivity, waits until its progress circle is gone, and prints
 * each listed entry's path relative to the folder with its title and detail.
 */
package t

import android.view.View
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * README's start command: the launcher over the folder named by -Dstorage, printing its list.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Without -Dstorage, error() stops the run with an IllegalStateException.
        val storage = File(System.getProperty("storage") ?: error("name a folder with -Dstorage=DIR")).absoluteFile
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath())
        val activity = Robolectric.buildActivity(ArchiveFilesActivity::class.java).setup().get()
        idleUntil { activity.binding.progressCircular.visibility == View.GONE }
        println("Archives under $storage:")
        if (activity.binding.emptyDir.visibility == View.VISIBLE) println("  (none: the empty layout shows)")
        for (entry in adapterOf(activity.binding.recyclerview).items) {
            println("  " + entry.file.relativeTo(storage) + " | " + entry.title + " | " + entry.detail)
        }
    }
}
