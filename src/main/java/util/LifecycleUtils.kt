package util

import android.app.Activity
import android.content.Intent
import com.bumptech.glide.Utils
import java.io.File

/**
 * The MIME type is worked out from the file on each call, never passed in.
 */
object LifecycleUtils {
    /**
     * Offers [file] to another app that can open its type.
     */
    fun openWith(activity: Activity, file: File) = Utils.start(activity, file, Intent.ACTION_VIEW, Utils.mimeType(file))
}
