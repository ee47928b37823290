/*
 * Builds the file menu's follow-up dialogs: info, delete confirmation and rename. Each entry first
 * closes the menu. Delete shares a DialogHolder with its two button listeners so either can close
 * the prompt. Rename updates the adapter of whichever list screen is the context, or hands control
 * back to FileInfoActivity.
 */
package com.bumptech.glide

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import adapters.FileAdapter
import app.browser.FileEntry
import app.extract.DeleteCancelListener
import app.extract.DeleteConfirmListener
import app.task.FileInfoLauncher
import com.syvelix.file.reader.android.rar.extractor.R
import com.syvelix.file.reader.android.rar.extractor.activities.ArchiveFilesActivity
import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import com.syvelix.file.reader.android.rar.extractor.activities.FileInfoActivity
import jvm.DialogHolder
import java.io.File

object FileUtils {
    /**
     * Closes the file menu and opens FileInfoActivity on [file], with the menu's icon.
     */
    @JvmStatic
    fun showFileInfo(dialog: AlertDialog, icon: ImageView, context: Context, file: File, creationDateTime: String,
                     position: Int, type: String?, activity: String?) {
        dialog.dismiss()
        // A null type or activity name becomes an empty string for the launcher.
        FileInfoLauncher(icon, context, file, creationDateTime, position, type.orEmpty(), activity.orEmpty()).execute()
    }

    /**
     * Closes the file menu and asks before [file] and its row are deleted.
     */
    @JvmStatic
    fun deleteDoc(dialog: AlertDialog, context: Context, file: File, inflater: LayoutInflater, position: Int) {
        dialog.dismiss()
        val holder = DialogHolder()
        val view = inflater.inflate(R.layout.delete_layout, null)
        val confirm = AlertDialog.Builder(context).setView(view).create()
        // Filled before the listeners are attached, since both read the dialog from this holder
        // when clicked.
        holder.value = confirm
        // Clears the window's default background so only the inflated layout is drawn.
        confirm.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        confirm.show()
        view.findViewById<TextView>(R.id.message).text = "Are you sure you want to Delete the " + file.name + "?"
        view.findViewById<View>(R.id.cancel_buttonID).setOnClickListener(DeleteCancelListener(0, holder))
        view.findViewById<View>(R.id.delete_buttonID).setOnClickListener(DeleteConfirmListener(holder, context, file, position))
    }

    /**
     * Closes the file menu, if any, and asks for [file]'s new name. The renamed row keeps its
     * [type] and [creationDateTime]; from FileInfoActivity the screen goes back instead.
     */
    @JvmStatic
    fun showRenameFileDialog(dialog: AlertDialog?, context: Context, file: File, inflater: LayoutInflater,
                             position: Int, type: String?, creationDateTime: String) {
        // Null when called from FileInfoActivity, which has no menu to close.
        dialog?.dismiss()
        val input = EditText(context)
        input.setText(file.name)
        AlertDialog.Builder(context).setTitle("Rename").setView(input).setNegativeButton("Cancel", null)
            .setPositiveButton("Rename") { _, _ ->
                val newName = input.text.toString().trim()
                val renamed = File(file.parentFile, newName)
                // Short-circuits, so renameTo is tried only for a non-empty name with no existing
                // file. Renaming a.zip to b.zip beside an existing b.zip changes nothing.
                if (newName.isEmpty() || renamed.exists() || !file.renameTo(renamed)) {
                    DialogUtils.showToast(context, "Rename unSuccessfully")
                    return@setPositiveButton
                }
                DialogUtils.showToast(context, "Rename Successfully")
                if (context is FileInfoActivity) {
                    // Stored before navigating back so the activity holds the renamed path.
                    context.file = renamed
                    context.navigateBack()
                    return@setPositiveButton
                }
                // The context must be one of the two list screens here.
                val adapter: FileAdapter = if (context is ArchiveFilesActivity) context.adapter else (context as CompressedFileActivity).adapter
                val entry = FileEntry(renamed, type.orEmpty(), creationDateTime)
                // The shown rows and the full list may be two lists while a search is active.
                for (list in listOf(adapter.items, adapter.dataList)) {
                    // Matched by the old File. When both lists are the same object, the second
                    // pass finds nothing and leaves the new entry alone.
                    val index = list.indexOfFirst { it.file == file }
                    if (index >= 0) list[index] = entry
                }
                // Only the tapped row is redrawn, since a rename does not shift positions.
                adapter.notifyItemChanged(position)
            }.show()
    }
}
