package com.bumptech.glide

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object Utils {
    /**
     * Closes the file menu and shares [file] with another app.
     */
    @JvmStatic
    fun openFile(dialog: AlertDialog?, file: File, context: Context) {
        dialog?.dismiss()
        start(context, file, Intent.ACTION_SEND, mimeType(file))
    }

    /**
     * Closes the file menu and offers [file] as plain text to another app.
     */
    @JvmStatic
    fun openFileAsText(dialog: AlertDialog?, context: Context, file: File) {
        dialog?.dismiss()
        start(context, file, Intent.ACTION_VIEW, "text/plain")
    }

    /**
     * Starts a chooser for [action] on [file], read through the app's FileProvider.
     */
    fun start(context: Context, file: File, action: String, type: String) {
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // Without this grant the chosen app cannot open the content URI.
        val intent = Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A share hands the file on as a stream; a view opens it as the intent's data.
        if (action == Intent.ACTION_SEND) intent.setType(type).putExtra(Intent.EXTRA_STREAM, uri) else intent.setDataAndType(uri, type)
        context.startActivity(Intent.createChooser(intent, file.name))
    }

    fun mimeType(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
}
