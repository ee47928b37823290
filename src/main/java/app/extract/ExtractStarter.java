package app.extract;

import android.os.Environment;

import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity;

import callbacks.FileTask;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

/**
 * Starts a background zip job from a CompressedFileActivity, with UI callbacks before and after
 * it.
 */
public final class ExtractStarter implements FileTask {
    public final CompressedFileActivity activity;

    public final String archiveName;

    public final String entryPath;

    public final String password;

    public final String destination;

    public ExtractStarter(CompressedFileActivity activity, String archiveName, String entryPath, String password, String destination) {
        this.activity = activity;
        this.archiveName = archiveName;
        this.entryPath = entryPath;
        this.password = password;
        this.destination = destination;
    }

    @Override
    public final void run() {
        String archiveName = this.archiveName;
        String entryPath = this.entryPath;
        String password = this.password;
        String destination = this.destination;
        String selectedPath = CompressedFileActivity.previousPath;
        CompressedFileActivity activity = this.activity;
        String folderName = destination;
        String password2 = password;
        String filePath = entryPath;
        String archiveName2 = archiveName;
        String outputDir = folderName;
        String entryPath2 = filePath;
        activity.getClass();
        // The output folder sits under the public Documents directory and is created if it is
        // missing.
        File subFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/Zip-Unzip-FileExtractor/Zip/");
        // mkdirs is called only when the folder does not exist; its result is not checked.
        if (!subFile.exists()) {
            subFile.mkdirs();
        }
        androidx.lifecycle.LifecycleCoroutineScope lifecycle = LifecycleOwnerKt.getLifecycleScope(activity);
        // Action 2 and action 3 of ExtractCallback map to updateZipDialog(false) and
        // updateZipDialog(true).
        Function0 callback = new ExtractCallback(activity, 2);
        // The arguments land in different task fields from their names here: entryPath becomes the
        // file name, password becomes the folder-name check, and destination becomes the password.
        ExtractFilesTask extractFilesTask = new ExtractFilesTask(activity, subFile, archiveName2, entryPath2, password2, outputDir);
        ExtractPolicy policy = ExtractPolicy.INSTANCE;
        Function0 reset = new ExtractCallback(activity, 3);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The job runs on the IO dispatcher inside the activity's lifecycle scope, so it is tied
        // to that scope's lifecycle.
        BuildersKt.launch(lifecycle, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ExtractJob(callback, policy, reset, extractFilesTask, null));
    }
}
