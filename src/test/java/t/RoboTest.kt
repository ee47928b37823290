package t

import adapters.FileAdapter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.SelectedFiles
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import app.task.FileInfoLauncher
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Runs the main looper until [done] holds, letting background work finish. */
fun idleUntil(done: () -> Boolean) {
    // A 20-second cap makes a screen that never settles fail the test instead of hanging it.
    val end = System.currentTimeMillis() + 20000
    while (true) {
        // Work on other threads posts its results to the main looper, so the looper is drained
        // again on each pass.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(10)
    }
}

/** The names in the rows a list shows, after a layout pass. */
fun shown(list: RecyclerView): List<String> {
    // Exact 480 by 4000 specs force a layout, and only rows that fit in 4000 px become children to
    // read.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 4000)
    // A hidden list counts as showing nothing, even if its adapter has rows.
    if (list.visibility != View.VISIBLE) return emptyList()
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
}

fun adapterOf(list: RecyclerView) = list.adapter as FileAdapter

/**
 * Each test starts on empty external storage, and the screens' shared state starts afresh. The
 * storage folder stays the same, as on a device: FileProvider keeps the root it first saw.
 */
abstract class RoboTest {
    /**
     * Every test shares one folder, made once when the class loads.
     */
    val storage: File = root

    @Before
    fun freshStorage() {
        // Wiped and recreated, so no file from an earlier test is left.
        storage.deleteRecursively()
        storage.mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath())
        // These statics outlive each activity, so one test's values would leak into the next.
        CompressedFileActivity.previousPath = null
        CompressedFileActivity.isSearching = false
        CompressedFileActivity.zipSucceeded = true
        ArchiveFilesActivity.extractionSucceeded = true
        SelectedFiles.files.clear()
    }

    /** FileInfoActivity on [file], started by FileInfoLauncher as the file menu starts it from [from]. */
    fun info(file: File, from: String): FileInfoActivity {
        val host = Robolectric.buildActivity(ArchiveFilesActivity::class.java).setup().get()
        val icon = ImageView(host)
        icon.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        FileInfoLauncher(icon, host, file, "1/1/26", 0, "File", from).execute()
        // Builds the screen from the intent the launcher asked the host to start.
        return Robolectric.buildActivity(FileInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    companion object {
        val root: File = java.nio.file.Files.createTempDirectory("storage").toFile()
    }

    /**
     * The text defaults to the path, so a file's size is its path length: "b.txt" is 5 bytes.
     */
    fun file(path: String, text: String = path): File {
        val f = File(storage, path)
        f.parentFile.mkdirs()
        f.writeText(text)
        return f
    }
}

/** Taps the row that shows [name]. */
fun tap(activity: CompressedFileActivity, name: String) = row(activity.binding.recyclerview, name).performClick()

/** The activity the screen asked to start, and its intent. */
fun started(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

fun row(list: RecyclerView, name: String): View {
    shown(list)
    // first throws if no row shows the name.
    return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.name).text.toString() == name }
}

/** Waits for the screen to start another one. */
fun idleUntilStarted(activity: android.app.Activity): Intent {
    var next: Intent? = null
    idleUntil {
        // nextStartedActivity hands each intent out once, so it is kept in next.
        next = shadowOf(activity).nextStartedActivity
        next != null
    }
    // Not null here: idleUntil returns only once next was set.
    return next!!
}
