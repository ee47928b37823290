/*
 * Runs one step of the unzip and zip progress UI on a CompressedFileActivity, chosen by the action
 * code. Action 0 shows the unzip dialog and action 1 reports the extraction result and then
 * updates that dialog. Action 2 calls updateZipDialog with false, and any other value calls it
 * with true. invoke only forwards to run and returns Unit, so the object fits wherever a Kotlin
 * no-argument function is expected.
 */
package app.extract;

import android.content.Intent;
import android.view.LayoutInflater;

import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity;
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ExtractCallback extends Lambda implements Function0 {
    // Selects which step this callback runs
    public final int action;
    /**
     * The activity whose dialogs, toasts and navigation this callback drives.
     */
    public final CompressedFileActivity $this_updateZipProgress;
    // The archive, the name of its Unzip folder and its password, for the extraction this callback
    // reports on.
    public final String fileName;
    public final File file;
    public final String password;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch does the same thing, so the result is identical whatever the action code.
        switch (this.action) {
            case 0:
                run();
                return unit;
            case 1:
                run();
                return unit;
            case 2:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }

    public final void run() {
        int i = this.action;
        CompressedFileActivity compressedFileActivity = this.$this_updateZipProgress;
        switch (i) {
            case 0:
                LayoutInflater layoutInflater = compressedFileActivity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                com.bumptech.glide.DialogUtils.showUnzipDialog(compressedFileActivity, true, layoutInflater);
                return;
            case 1:
                // extractionSucceeded is a static flag on ArchiveFilesActivity that is read here
                // after an extraction; on success a new CompressedFileActivity is started with
                // choice "extractedFile".
                if (ArchiveFilesActivity.extractionSucceeded) {
                    com.bumptech.glide.DialogUtils.showLongToast(compressedFileActivity, "Your files has been Successfully Extracted:");
                    Intent intent = new Intent(compressedFileActivity, (Class<?>) CompressedFileActivity.class);
                    intent.putExtra("choice", "extractedFile");
                    compressedFileActivity.startActivity(intent);
                } else {
                    // A false flag is reported as a wrong password and then set back to true, so
                    // the next extraction counts as a success unless something clears the flag
                    // again.
                    ArchiveFilesActivity.extractionSucceeded = true;
                    com.bumptech.glide.DialogUtils.showToast(compressedFileActivity, "Wrong Password");
                }
                LayoutInflater layoutInflater2 = compressedFileActivity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater2, "layoutInflater");
                // Both outcomes end by calling showUnzipDialog with false, the counterpart of the
                // true call made by action 0.
                com.bumptech.glide.DialogUtils.showUnzipDialog(compressedFileActivity, false, layoutInflater2);
                return;
            case 2:
                CompressedFileActivity.updateZipDialog(compressedFileActivity, false);
                return;
            default:
                CompressedFileActivity.updateZipDialog(compressedFileActivity, true);
                return;
        }
    }

    /**
     * The short form leaves fileName, file and password null; run never reads them, so any action
     * works with it.
     */
    public ExtractCallback(CompressedFileActivity compressedFileActivity, int i) {
        this(compressedFileActivity, null, null, null, i);
    }

    public ExtractCallback(CompressedFileActivity compressedFileActivity, String fileName, File file, String password, int i) {
        super(0);
        this.action = i;
        this.$this_updateZipProgress = compressedFileActivity;
        this.fileName = fileName;
        this.file = file;
        this.password = password;
    }
}
