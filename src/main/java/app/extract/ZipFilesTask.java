/*
 * Resets the activity's zipProgress to 0, then walks the shared SelectedFiles.files list in order
 * and appends each item to one target archive. The mode "normalZipFile" writes unencrypted
 * entries; any other mode encrypts them with AES using the password. A failing item is logged and
 * clears CompressedFileActivity.zipSucceeded, and the loop moves on to the next item.
 */
package app.extract;

import app.browser.SelectedFiles;
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.util.Collections;

/**
 * Adds every entry of SelectedFiles.files to one zip at subFile/fileName+extension, either plain or
 * with password encryption.
 */
public final class ZipFilesTask extends Lambda implements Function0 {
    public final String password;
    public final String fileName;
    public final String mode;
    public final String extension;
    public final File subFile;
    public final CompressedFileActivity activity;

    public ZipFilesTask(CompressedFileActivity activity, File subFile, String fileName, String extension, String mode, String password) {
        super(0);
        this.activity = activity;
        this.subFile = subFile;
        this.fileName = fileName;
        this.extension = extension;
        this.mode = mode;
        this.password = password;
    }

    @Override
    public final Object invoke() {
        // postValue lets this run off the main thread; observers receive the 0 later on the main
        // thread.
        this.activity.zipProgress.postValue(0);
        int size = SelectedFiles.files.size();
        for (int i = 0; i < size; i++) {
            File file = (File) SelectedFiles.files.get(i);
            // Every pass builds the same path, for example subFile ".../Zip", fileName "photos"
            // and extension ".zip" give ".../Zip/photos.zip". Each new ZipFile on that path adds
            // entries to the one archive.
            String str = this.subFile + "/" + this.fileName + this.extension;
            try {
                // Any mode other than exactly "normalZipFile", including null, takes the encrypted
                // branch.
                if (Intrinsics.areEqual(this.mode, "normalZipFile")) {
                    if (file.isDirectory()) {
                        new ZipFile(str).addFolder(file, new ZipParameters());
                    } else {
                        new ZipFile(str).addFiles(Collections.singletonList(file), new ZipParameters());
                    }
                } else {
                    ZipParameters parameters = new ZipParameters();
                    // AES encryption is set together with the encryption flag.
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(EncryptionMethod.AES);
                    if (file.isDirectory()) {
                        // The password is read only in the encrypted branch, so it may be null for
                        // plain zips but not here.
                        char[] charArray = this.password.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
                        new ZipFile(str, charArray).addFolder(file, parameters);
                    } else {
                        char[] charArray2 = this.password.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(charArray2, "this as java.lang.String).toCharArray()");
                        new ZipFile(str, charArray2).addFiles(Collections.singletonList(file), parameters);
                    }
                }
            } catch (Exception e) {
                // This task only ever clears the flag; nothing here sets it to true.
                CompressedFileActivity.zipSucceeded = false;
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
