/*
 * Coroutine body that receives the loaded file list, builds a FileAdapter over it for the
 * CompressedFileActivity and swaps the progress spinner for the list or the empty-folder view.
 * create stores the list argument in files$delegate, which invokeSuspend then reads, so each run
 * sees only the list it was created with.
 */
package app.extract;

import android.view.View;

import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity;

import adapters.FileAdapter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class FileListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object files$delegate;
    public final CompressedFileActivity this$0;

    public FileListLoader(CompressedFileActivity compressedFileActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compressedFileActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FileListLoader fileListLoader = new FileListLoader(this.this$0, continuation);
        fileListLoader.files$delegate = obj;
        return fileListLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a List, since create's result is cast and then read as one.
        return ((FileListLoader) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List files = (List) this.files$delegate;
        // The activity is passed as both later constructor arguments. The adapter is stored on the
        // activity before being attached, so getAdapter returns this new instance.
        FileAdapter fileAdapter = new FileAdapter(files, this.this$0, this.this$0);
        this.this$0.adapter = fileAdapter;
        // A non-empty list hides the spinner and the empty view and attaches the adapter to the
        // recycler view.
        if (!files.isEmpty()) {
            this.this$0.getBinding().progressCircular.setVisibility(View.GONE);
            this.this$0.getBinding().recyclerview.setVisibility(View.VISIBLE);
            this.this$0.getBinding().emptyDir.setVisibility(View.GONE);
            this.this$0.getBinding().recyclerview.setAdapter(this.this$0.getAdapter());
        } else if (files.isEmpty() && this.this$0.fileCount > 0) {
            this.this$0.getBinding().progressCircular.setVisibility(View.GONE);
            this.this$0.getBinding().recyclerview.setVisibility(View.GONE);
            this.this$0.getBinding().emptyDir.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
