/*
 * Handles a click whose action is chosen by a kind code fixed at construction. With kind 0 it
 * opens a delete-confirmation dialog for a FileInfoActivity's file. With any other kind it opens
 * the "Extract" archive dialog for the clicked row of a FileAdapter. Each branch casts the target
 * without checking, so the target's type must match the kind.
 */
package app.extract;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syvelix.file.reader.android.rar.extractor.R;
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity;
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity;

import adapters.FileAdapter;
import callbacks.FileListHost;
import jvm.DialogHolder;
import app.browser.FileEntry;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int kind;
    /**
     * A FileInfoActivity for kind 0, otherwise a FileAdapter; a mismatch fails with
     * ClassCastException only when the view is clicked.
     */
    public final Object target;
    /**
     * Row index into the adapter's items for the extract branch; the delete branch only forwards
     * it to DeleteConfirmListener.
     */
    public final int position;

    /**
     * The argument order differs from the field order: the second argument is the position and the
     * third is the kind.
     */
    public DialogClickListener(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.position;
        Object obj = this.target;
        switch (i) {
            default:
                FileAdapter fileAdapter = (FileAdapter) obj;
                Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
                // The adapter's host is cast to ArchiveFilesActivity, so this branch works only
                // when that activity shows the list.
                final FileListHost fileListHost = (FileListHost) fileAdapter.host;
                // The position must still be a valid index into items when the click happens, or
                // get throws.
                File file = ((FileEntry) fileAdapter.items.get(i2)).file;
                final ArchiveFilesActivity archiveFilesActivity = (ArchiveFilesActivity) fileListHost;
                Intrinsics.checkNotNullParameter(file, "file");
                LayoutInflater layoutInflater = archiveFilesActivity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                com.bumptech.glide.DialogUtils.showArchiveDialog(archiveFilesActivity, "Extract", layoutInflater, file);
                return;
            case 0:
                FileInfoActivity fileInfoActivity = (FileInfoActivity) obj;
                Intrinsics.checkNotNullParameter(fileInfoActivity, "this$0");
                File file2 = fileInfoActivity.getFile();
                LayoutInflater layoutInflater2 = fileInfoActivity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater2, "layoutInflater");
                // The holder carries the dialog so that both button listeners created below can
                // reach it after it is shown.
                DialogHolder dialogHolder = new DialogHolder();
                AlertDialog.Builder builder = new AlertDialog.Builder(fileInfoActivity);
                View inflate = layoutInflater2.inflate(R.layout.delete_layout, null);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.delete_layout, null)");
                TextView textView = (TextView) inflate.findViewById(R.id.message);
                View findViewById = inflate.findViewById(R.id.cancel_buttonID);
                View findViewById2 = inflate.findViewById(R.id.delete_buttonID);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                dialogHolder.value = create;
                Intrinsics.checkNotNull(create);
                // The dialog can be dismissed with back or an outside tap. The transparent window
                // background means only the inflated layout's own background is drawn, and
                // requireNonNull throws if getWindow returns null.
                create.setCancelable(true);
                AlertDialog alertDialog = (AlertDialog) dialogHolder.value;
                Intrinsics.checkNotNull(alertDialog);
                Window window = alertDialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                AlertDialog alertDialog2 = (AlertDialog) dialogHolder.value;
                Intrinsics.checkNotNull(alertDialog2);
                alertDialog2.show();
                // The message is filled in after show, so the dialog appears and then gets text
                // such as "Are you sure you want to Delete the a.zip?".
                textView.setText("Are you sure you want to Delete the " + file2.getName() + "?");
                // Cancel and Delete share the same holder; only the delete listener also gets the
                // activity, the file and the position.
                findViewById.setOnClickListener(new DeleteCancelListener(0, dialogHolder));
                findViewById2.setOnClickListener(new DeleteConfirmListener(dialogHolder, fileInfoActivity, file2, i2));
                return;
        }
    }
}
