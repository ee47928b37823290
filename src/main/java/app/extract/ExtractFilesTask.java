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
 * Adds every entry of SelectedFiles.files to one zip at subFile/finalPath+name, either plain or
 * with password encryption.
 */
public final class ExtractFilesTask extends Lambda implements Function0 {
    public final String $compressedMode;
    public final String $finalPath;
    public final String $folderName;
    public final String $name;
    public final File $subFile;
    public final CompressedFileActivity this$0;

    public ExtractFilesTask(CompressedFileActivity compressedFileActivity, File parameters, String str, String str2, String str3, String str4) {
        super(0);
        this.this$0 = compressedFileActivity;
        this.$subFile = parameters;
        this.$finalPath = str;
        this.$name = str2;
        this.$folderName = str3;
        this.$compressedMode = str4;
    }

    @Override
    public final Object invoke() {
        // Progress is reset before the loop, so each run starts counting from zero.
        this.this$0.zipProgress.postValue(0);
        int size = SelectedFiles.files.size();
        for (int i = 0; i < size; i++) {
            File file = (File) SelectedFiles.files.get(i);
            // The target path is the same for every file, so each pass appends to the same
            // archive.
            String str = this.$subFile + "/" + this.$finalPath + this.$name;
            try {
                // Only the exact value "normalZipFile" gives an unencrypted archive; any other
                // value encrypts.
                if (Intrinsics.areEqual(this.$folderName, "normalZipFile")) {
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
                        String str2 = this.$compressedMode;
                        // The password comes from compressedMode.
                        char[] charArray = str2.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
                        new ZipFile(str, charArray).addFolder(file, parameters);
                    } else {
                        String str3 = this.$compressedMode;
                        char[] charArray2 = str3.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(charArray2, "this as java.lang.String).toCharArray()");
                        new ZipFile(str, charArray2).addFiles(Collections.singletonList(file), parameters);
                    }
                }
            } catch (Exception e) {
                CompressedFileActivity.zipSucceeded = false;
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
