/*
 * Ensures the output folder Documents/Zip-Unzip-FileExtractor/Zip/ exists under public external
 * storage, then launches a ZipJob on the IO dispatcher in the activity's lifecycle scope. The job
 * gets the ZipFilesTask that writes the archive, ZipPolicy, and two ExtractCallback instances.
 * Those callbacks use action 2, which calls updateZipDialog with false, and action 3, which calls
 * it with true.
 */
package app.extract;

import android.os.Environment;

import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity;

import callbacks.FileTask;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

public final class ZipStarter implements FileTask {
    public final CompressedFileActivity activity;

    public final String fileName;

    public final String extension;

    public final String mode;

    public final String password;

    public ZipStarter(CompressedFileActivity activity, String fileName, String extension, String mode, String password) {
        this.activity = activity;
        this.fileName = fileName;
        this.extension = extension;
        this.mode = mode;
        this.password = password;
    }

    @Override
    public final void run() {
        File subFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/Zip-Unzip-FileExtractor/Zip/");
        if (!subFile.exists()) {
            // mkdirs also creates any missing parent folders.
            subFile.mkdirs();
        }
        // Because the job belongs to the lifecycle scope, it is cancelled when the activity is
        // destroyed.
        androidx.lifecycle.LifecycleCoroutineScope lifecycle = LifecycleOwnerKt.getLifecycleScope(activity);
        Function0 callback = new ExtractCallback(activity, 2);
        ZipFilesTask zipFilesTask = new ZipFilesTask(activity, subFile, fileName, extension, mode, password);
        ZipPolicy policy = ZipPolicy.INSTANCE;
        Function0 reset = new ExtractCallback(activity, 3);
        // The file work runs on Dispatchers.IO, so the main thread is not blocked while the
        // archive is written.
        BuildersKt.launch(lifecycle, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ZipJob(callback, policy, reset, zipFilesTask, null));
    }
}
