/*
 * Gathers a small abstract base and a companion of static helpers for image loading setup, binary
 * parsing, URL rewriting, theme handling and the app's archive dialogs. e() builds one l_2 from a
 * builder's pools and a context, passing each class pairing with its object in a fixed order, and
 * throws if any module is supplied. The UI path starts at showFileMenu(), whose compress and
 * extract actions open showArchiveDialog(); that dialog's worker threads call ZipUtil and post
 * showLoadingDialog() calls to the main looper. showLoadingDialog() and showUnzipDialog() share
 * the dialogBuilder and progressDialog fields, so only the most recently shown dialog can be
 * dismissed through them. w() relies on y() and t() to add identifier parameters to a URL, and g()
 * uses the volatile flag g to stop trying AppCompat once it fails to load.
 */
package com.bumptech.glide

import android.app.AlertDialog
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.work.impl.WorkDatabase

import b4.c3_2
import b4.r_2

import c2.u_2

import com.google.android.gms.internal.ads.be1
import com.google.android.gms.internal.ads.df
import com.google.android.gms.internal.ads.nq0
import com.google.android.gms.internal.ads.pe
import com.google.android.gms.internal.ads.rh1
import com.google.android.gms.internal.ads.sm0
import com.google.android.gms.internal.ads.vq0
import com.google.android.gms.internal.ads.wa0
import com.syvelix.file.reader.android.rar.extractor.R

import d3.a0_2
import d3.b0_2

import d4.j0_2

import g.r0_2
import g.t0_2

import g3.f0_2

import java.io.File
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Objects

import net.lingala.zip4j.ZipFile

import net.lingala.zip4j.exception.ZipException

import z2.s_2

/**
 * Declares five abstract operations for subclasses and holds every static helper in its companion
 * object; the class itself keeps no instance state.
 */
abstract class DialogUtils {

    /**
     * Neither constructor stores its argument, and both bodies are empty, so the choice between
     * them only selects a signature for a subclass.
     */
    constructor(value: Int)

    constructor(value: Any?)

    /**
     * b, c and d each take an owner, an expected value and an updated value and return a Boolean;
     * c is the untyped form, while b and d are typed to e2.c_2 and e2.g_2.
     */
    abstract fun b(owner: e2.h_2, expected: e2.c_2, updated: e2.c_2): Boolean
    abstract fun c(owner: e2.h_2, expected: Any?, updated: Any?): Boolean
    abstract fun d(owner: e2.h_2, expected: e2.g_2, updated: e2.g_2): Boolean
    abstract fun n(first: e2.g_2, second: e2.g_2)
    abstract fun o(group: e2.g_2, thread: Thread)


    companion object {

        // Starts true and is cleared by g() when AppCompat throws NoClassDefFoundError. @Volatile
        // makes that change visible to every thread, so later calls on any thread go straight to
        // the ResourcesCompat fallback.
        @Volatile
        @JvmField
        var g = true

        // Shared by showLoadingDialog() and showUnzipDialog(); each call that shows a dialog
        // replaces it with a new builder.
        @JvmField
        var dialogBuilder: AlertDialog.Builder? = null

        // Holds the last dialog shown by showLoadingDialog() or showUnzipDialog(). A hide call
        // dismisses only this reference and leaves it set afterwards.
        @JvmField
        var progressDialog: AlertDialog? = null

        @JvmField
        val a = k3.e_2(28)

        @JvmField
        val b = vq0(2)

        @JvmField
        val c = vq0(8)

        @JvmField
        val d = vq0(21)

        @JvmField
        val e = wa0(6)

        @JvmField
        val f = wa0(21)

        @JvmField
        val h = o7.j_2()

        @JvmField
        val k = z.g_2(2)


        // Returns the Int stored under key s and writes the next value back, so each call hands
        // out the current number and advances the stored one. Example: a stored 5 returns 5 and
        // writes 6; with nothing stored (null), the call returns 0 and writes 1.
        @JvmStatic
        fun a(database: WorkDatabase, s: String): Int {
            var current: Int = 0
            val ret =
                database.r().j(s)
            if (ret != null) {
                current = ret.toInt()
            }
            var next: Int = 0
            // Int.MAX_VALUE wraps to 0 rather than overflowing. A stored 2147483647 is returned as
            // is and 0 is written, so the next call returns 0.
            if (current != Int.MAX_VALUE) {
                next = current + 1
            }
            // The new value is written as a Long inside a c2.d_2 with the same key. The read above
            // and this write are two separate calls on database.r().
            database.r().k(
                c2.d_2(
                    s,
                    next.toLong()
                )
            )
            return current
        }

        // Builds a new l_2 from the builder's fields and the context's resources. It passes each
        // source and target class pairing with an object built from pool, arrayPool, resources,
        // assets or contentResolver. The list check comes last, and the list must be empty for the
        // method to return.
        @JvmStatic
        fun e(
            glideBuilder: b_2,
            list: List<*>
        ): l_2 {
            // The builder supplies pool (c), the object in e (whose applicationContext and h are
            // read) and arrayPool (f). Many of the objects constructed below share these
            // instances.
            val pool = glideBuilder.c
            val glide = glideBuilder.e
            val context: Context = glide.applicationContext
            val engine = glide.h

            val registry = l_2()
            val defaultParser = g3.m_2()
            // registry.g is locked while g3.m_2 is added to its d list, so another thread holding
            // the same lock sees the list either before or after the addition, never in between.
            val headerParsers = registry.g
            synchronized(headerParsers) {
                (headerParsers.d as MutableList<Any?>).add(defaultParser)
            }

            // registry.k(g3.t()) runs only on API 27 (O_MR1) and newer.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                registry.k(g3.t())
            }
            val resources: Resources = context.resources
            // imageHeaderParsers is fetched after the additions above, so the GIF and Animation
            // objects built from it receive that result; the downsampler calls registry.f() again
            // separately.
            val imageHeaderParsers = registry.f()
            val arrayPool = glideBuilder.f
            val byteBufferGifDecoder: i3.a_2 =
                i3.a_2(
                    context,
                    imageHeaderParsers,
                    pool,
                    arrayPool
                )
            // The same f0_2 class wraps pool with different s_2 arguments elsewhere: for the
            // AssetFileDescriptor entry and for the ByteBuffer video entry further down.
            val parcelFileDescriptorDecoder = f0_2(pool, s_2(24))

            val downsampler: g3.q_2 =
                 g3.q_2(
                    registry.f(),
                    resources.displayMetrics,
                    pool,
                    arrayPool
                )

            // Both are declared without a value and assigned exactly once in the branch below, so
            // the compiler checks that every path sets both.
            val byteBufferBitmapDecoder: x2.l_2
            val streamBitmapDecoder: x2.l_2

            // The g3.g_2 pair is chosen only on API 28 (P) or newer, and only when engine.d holds
            // c_2's class as a key. Otherwise both come from the shared downsampler: g3.f_2 for
            // ByteBuffer, and g3.a_2 with arrayPool for InputStream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (engine.d as Map<*, *>).containsKey(c_2::class.java)) {
                streamBitmapDecoder = g3.g_2(1)
                byteBufferBitmapDecoder =
                    g3.g_2(0)
            } else {
                byteBufferBitmapDecoder = g3.f_2(downsampler, 0)
                streamBitmapDecoder = g3.a_2(downsampler, 2, arrayPool)
            }

            // On API 28 and newer, two h3.b_2 objects, each built over a new c2.c_2 with the
            // header parsers, are passed for InputStream and ByteBuffer to Drawable under
            // "Animation". These calls come before any "Bitmap" entry in this method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                registry.d(
                    h3.b_2(c2.c_2(imageHeaderParsers, 8, arrayPool), 1),
                    InputStream::class.java,
                    Drawable::class.java,
                    "Animation"
                )

                registry.d(
                    h3.b_2(c2.c_2(imageHeaderParsers, 8, arrayPool), 0),
                    ByteBuffer::class.java,
                    Drawable::class.java,
                    "Animation"
                )
            }
            val resourceDrawableDecoder: h3.e_2 = h3.e_2(context)

            // The four resource factories are each passed later under both the int and the Integer
            // key, so one instance of each serves both Class objects.
            val resourceLoaderStreamFactory: t0_2 = t0_2(resources, 15) // InputStream.
            val resourceLoaderUriFactory: a0_2 = a0_2(1, resources) // Uri.
            val resourceLoaderFileDescriptorFactory: b0_2 = b0_2(0, resources) // ParcelFileDescriptor.
            val resourceLoaderAssetFileDescriptorFactory: a0_2 = a0_2(0, resources) // AssetFileDescriptor.

            val bitmapEncoder: g3.b_2 = g3.b_2(arrayPool)
            val byteArrayTranscoder: sm0 = sm0(4)
            val gifDrawableBytesTranscoder: s_2 = s_2(27)

            val contentResolver = context.contentResolver


            // From here on the calls keep the argument shapes seen above. registry.b takes a class
            // and one object, and registry.d takes an object, a source class, a target class and a
            // bucket string. registry.a takes two classes and an object, registry.c takes a class
            // and an object, and registry.j takes a from class, a to class and an object.
            registry.b(ByteBuffer::class.java,  s_2(10))
            registry.b(InputStream::class.java, r0_2(arrayPool,19))
            registry.d(
                byteBufferBitmapDecoder,
                ByteBuffer::class.java,
                Bitmap::class.java,
                "Bitmap"
            )
            registry.d(streamBitmapDecoder, InputStream::class.java, Bitmap::class.java, "Bitmap")
            // Skipped when Build.FINGERPRINT equals "robolectric"; the parcelFileDescriptorDecoder
            // call on the next line covers the same ParcelFileDescriptor-to-Bitmap pair either
            // way.
            if (Build.FINGERPRINT != "robolectric") {
                registry.d(g3.f_2(downsampler, 1), ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
            }
            registry.d(parcelFileDescriptorDecoder, ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap") // FileDescriptors
            registry.d(f0_2(pool, s_2()), AssetFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
            // rh1.f is one object reused for every same-class pairing in this method: Bitmap,
            // w2.a_2, File, Uri and Drawable.
            val unitLoaderFactory = rh1.f
            registry.a(Bitmap::class.java, Bitmap::class.java, unitLoaderFactory)
            registry.d(
                g3.a0_2(0),
                Bitmap::class.java,
                Bitmap::class.java,
                "Bitmap"
            )

            registry.c(Bitmap::class.java, bitmapEncoder)

            // The three g3.a_2 objects here wrap the Bitmap objects chosen above together with
            // resources, so the BitmapDrawable entries follow the same API-level choice as the
            // Bitmap ones.
            registry.d(
                g3.a_2(resources, byteBufferBitmapDecoder),
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                "BitmapDrawable"
            )

            registry.d(
                g3.a_2(resources, streamBitmapDecoder),
                InputStream::class.java,
                BitmapDrawable::class.java,
                "BitmapDrawable"
            )
            registry.d(
                g3.a_2(resources, parcelFileDescriptorDecoder),
                ParcelFileDescriptor::class.java,
                BitmapDrawable::class.java,
                "BitmapDrawable"
            )

            // BitmapDrawable gets a c2.e_2 built with pool around the same bitmapEncoder instance
            // that Bitmap received.
            registry.c(
                BitmapDrawable::class.java,
                c2.e_2(pool, 9,bitmapEncoder))

            // i3.j_2 is built over byteBufferGifDecoder, so the InputStream and ByteBuffer entries
            // for i3.c_2 share one byteBufferGifDecoder instance.
            registry.d(
                i3.j_2(imageHeaderParsers, byteBufferGifDecoder, arrayPool),
                InputStream::class.java,
                i3.c_2::class.java,
                "Animation"
            )

            registry.d(
                byteBufferGifDecoder,
                ByteBuffer::class.java,
                i3.c_2::class.java,
                "Animation"
            )

            registry.c(  i3.c_2::class.java, s_2(26))

            registry.a(w2.a_2::class.java, w2.a_2::class.java, unitLoaderFactory)
            registry.d(
                g3.c_2(pool),
                w2.a_2::class.java,
                Bitmap::class.java,
                "Bitmap"
            )
            // resourceDrawableDecoder is used twice: directly for Uri to Drawable, and inside
            // g3.a_2 with pool for Uri to Bitmap.
            registry.d(
                resourceDrawableDecoder,
                Uri::class.java,
                Drawable::class.java,
                "legacy_append"
            )

            registry.d(
                g3.a_2(resourceDrawableDecoder, 1, pool),
                Uri::class.java,
                Bitmap::class.java,
                "legacy_append"
            )
            // registry.i is called up to three times in this method: with h_2(2) here, with
            // l_2(arrayPool), and with h_2(1) unless the fingerprint is "robolectric".
            registry.i( com.bumptech.glide.load.data.h_2(2))

            registry.a(File::class.java, ByteBuffer::class.java, s_2(11))
            registry.a(File::class.java, InputStream::class.java,    a8.c_2(1))
            registry.d(
                g3.a0_2(2),
                File::class.java,
                File::class.java,
                "legacy_append"
            )
            registry.a(
                File::class.java,
                ParcelFileDescriptor::class.java,
                a8.c_2(0)
            )
            registry.a(File::class.java, File::class.java, unitLoaderFactory)
            registry.i( com.bumptech.glide.load.data.l_2(arrayPool))
            if (Build.FINGERPRINT != "robolectric") {
                registry.i( com.bumptech.glide.load.data.h_2(1))
            }
            // Int::class.javaPrimitiveType is int and Int::class.javaObjectType is
            // java.lang.Integer; they are distinct Class objects, so each factory is passed under
            // both. The !! cannot fail, because Int always has a primitive type.
            registry.a(
               Int::class.javaPrimitiveType!!,
                InputStream::class.java,
                resourceLoaderStreamFactory
            )
            registry.a(
                Int::class.javaPrimitiveType!!,
                ParcelFileDescriptor::class.java,
                resourceLoaderFileDescriptorFactory
            )
            registry.a(
                Int::class.javaObjectType, InputStream::class.java, resourceLoaderStreamFactory
            )
            registry.a(
                Int::class.javaObjectType,
                ParcelFileDescriptor::class.java,
                resourceLoaderFileDescriptorFactory
            )
            registry.a(
                Int::class.javaObjectType, Uri::class.java, resourceLoaderUriFactory
            )
            registry.a(
                Int::class.javaPrimitiveType!!,
                AssetFileDescriptor::class.java,
                resourceLoaderAssetFileDescriptorFactory
            )
            registry.a(
                Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceLoaderAssetFileDescriptorFactory
            )
            registry.a(Int::class.javaPrimitiveType!!, Uri::class.java, resourceLoaderUriFactory)
            // String and Uri each appear with InputStream more than once below, each time with a
            // different object, and the calls run in this fixed order.
            registry.a(String::class.java, InputStream::class.java,  t0_2(14))
            registry.a( Uri::class.java,InputStream::class.java,  t0_2(14))
            registry.a(
               String::class.java,
                InputStream::class.java,  s_2(17))
            registry.a(
               String::class.java,
                ParcelFileDescriptor::class.java,  s_2(16))
            registry.a(
               String::class.java,
                AssetFileDescriptor::class.java, s_2(15))
            // For the same Uri pairs, the objects built from context.assets are passed before the
            // context-based and contentResolver-based ones.
            registry.a(
                Uri::class.java, InputStream::class.java,  r0_2(context.assets,16))
            registry.a(
               Uri::class.java, AssetFileDescriptor::class.java,  q2.c_2(context.assets,14))
            registry.a(
                Uri::class.java,
                InputStream::class.java, d3.o_2( context,1))
            registry.a(
                Uri::class.java,
                InputStream::class.java,  n4.k_2(context))
            // The c3_2 pair for Uri to InputStream and Uri to ParcelFileDescriptor is added only
            // on API 29 (Q) and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                registry.a(
                    Uri::class.java,
                    InputStream::class.java,  c3_2(context,1))
                registry.a(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java,  c3_2(context,0))
            }
            registry.a(
                Uri::class.java,
                InputStream::class.java,  r0_2(contentResolver, 20))
            registry.a(
                Uri::class.java,
                ParcelFileDescriptor::class.java,  q2.c_2(contentResolver,16))
            registry.a(
                Uri::class.java,
                AssetFileDescriptor::class.java, t0_2(contentResolver,16))
            registry.a(Uri::class.java, InputStream::class.java, s_2(18))
            registry.a(URL::class.java, InputStream::class.java, s_2(19))
            registry.a(Uri::class.java, File::class.java, d3.o_2( context,0))
            registry.a(d3.j_2::class.java, InputStream::class.java, t0_2( 17))
            registry.a(ByteArray::class.java, ByteBuffer::class.java, s_2(8))
            registry.a(ByteArray::class.java, InputStream::class.java, s_2(9))
            registry.a(Uri::class.java, Uri::class.java, unitLoaderFactory)
            registry.a(Drawable::class.java, Drawable::class.java, unitLoaderFactory)
            registry.d(
                g3.a0_2(1),
                Drawable::class.java,
                Drawable::class.java,
                "legacy_append"
            )

            // The registry.j calls pair a from class with a to class: Bitmap to BitmapDrawable,
            // Bitmap to ByteArray, Drawable to ByteArray and i3.c_2 to ByteArray. The u_2 for
            // Drawable combines pool with the two objects that are also passed alone for Bitmap
            // and i3.c_2.
            registry.j(Bitmap::class.java, BitmapDrawable::class.java, b0_2(1,resources))
            registry.j(Bitmap::class.java, ByteArray::class.java, byteArrayTranscoder)
            registry.j(Drawable::class.java, ByteArray::class.java,u_2(pool, byteArrayTranscoder, gifDrawableBytesTranscoder, 15,0))
            registry.j(i3.c_2::class.java, ByteArray::class.java, gifDrawableBytesTranscoder)
            // An f0_2 like the file descriptor ones, but over s_2(22). It is passed for ByteBuffer
            // to Bitmap and, wrapped in g3.a_2, for ByteBuffer to BitmapDrawable, both under
            // "legacy_append".
            val byteBufferVideoDecoder = f0_2(pool, s_2(22))
            registry.d(
                byteBufferVideoDecoder,
                ByteBuffer::class.java,
                Bitmap::class.java,
                "legacy_append"
            )
            registry.d(
                g3.a_2(resources, byteBufferVideoDecoder),
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                "legacy_append"
            )
            // Any module passed in is rejected
            for (module in list) {
                nq0.v(module)
                throw NullPointerException()
            }
            // Reached only when list is empty; the caller receives the filled registry.
            return registry
        }

        /**
         * Loads the [Drawable] through AppCompat while that works, otherwise
         * falls back to the resources of [appContext].
         */
        @JvmStatic
        fun g(
            context: Context, appContext: Context, resourceId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            // AppCompat is tried only while flag g is still true. When theme is given, appContext
            // is wrapped in a ContextThemeWrapper so the drawable resolves its attributes against
            // that theme.
            try {
                if (g) {
                    val result =
                        if (theme != null) ContextThemeWrapper(appContext, theme) else appContext
                    return AppCompatResources.getDrawable(result, resourceId)
                }
            } catch (e: NoClassDefFoundError) {
                // Clearing the shared flag turns off the AppCompat path for every later call; this
                // call then falls through to ResourcesCompat below.
                g = false
            } catch (e: IllegalStateException) {
                // When both contexts share a package, the exception is rethrown to the caller.
                // context serves only this package comparison.
                if (appContext.packageName != context.packageName) {
                    // AppCompat can't deal with different contexts so just return the drawable from
                    // the source context.
                    return ContextCompat.getDrawable(appContext, resourceId)
                }
                throw e;
            } catch (e: Resources.NotFoundException) {
            }
            // Reached when AppCompat is off or threw NotFoundException. The theme falls back to
            // appContext.theme, and ResourcesCompat loads the id from appContext's resources.
            val resolvedTheme = theme ?: appContext.theme
            val resources = appContext.resources
            return ResourcesCompat.getDrawable(resources, resourceId, resolvedTheme)
        }

        @JvmStatic
        fun showLoadingDialog(
            context: Context,
            isLoading: Boolean,
            layoutInflater: LayoutInflater
        ) {
            // This function and showUnzipDialog() store their dialog in the shared fields. Showing a
            // second dialog replaces the reference, so a later dismiss reaches only the newest
            // one. Calls must be made on the main thread; the workers in showArchiveDialog() post
            // them through a Handler.
            if (isLoading) {
                dialogBuilder = AlertDialog.Builder(context)
                // Inflate the layout
                val view = layoutInflater.inflate(R.layout.zip_loading_layout, null)
                dialogBuilder!!.setView(view)
                progressDialog = dialogBuilder!!.create()
                // Not cancelable, so back presses and outside touches leave the dialog up; only a
                // call with isLoading false closes it.
                progressDialog!!.setCancelable(false)

                //show dialog
                val window = progressDialog!!.window
                // requireNonNull throws NullPointerException when the dialog has no window, before
                // the background is set or the dialog is shown.
                Objects.requireNonNull(window)
                // A transparent window background leaves only the inflated zip_loading_layout
                // visible.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog!!.show()
            } else {
                // With no dialog yet, or with one already dismissed, a false call does nothing.
                // progressDialog is not cleared after a dismiss.
                if (progressDialog != null && progressDialog!!.isShowing) {
                    if (progressDialog != null) progressDialog!!.dismiss()
                }
            }
        }

        // Hides the soft keyboard for the window that holds the focused view; when nothing has
        // focus, the token is read from a new View created on the activity.
        @JvmStatic
        fun hideKeyboard(activity: AppCompatActivity) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = View(activity)
            }
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // A short toast; showLongToast below does the same with LENGTH_LONG and shows
        // showArchiveDialog's empty-name warning.
        @JvmStatic
        fun showToast(context: Context, msg: String?) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showLongToast(context: Context, msg: String?) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }


        /**
         * Returns `true` if two possibly-null objects are equal.
         */
        @JvmStatic
        fun f(a: Any?, b: Any?): Boolean {
            // Example: f(null, null) is true through ===, f(null, x) is false, and two distinct
            // but equal strings are true through ==.
            return a === b || a != null && a == b
        }


        /*
     * find text views that match the provided text (title) in the provided
     * toolbar
     */
        @JvmStatic
        fun h(toolbar: Toolbar, title: CharSequence?): ArrayList<TextView> {
            // Only direct children are checked, in child index order. TextUtils.equals compares
            // text contents and treats two nulls as equal, so a null title matches only a null
            // text.
            val titleViews = ArrayList<TextView>()
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView && TextUtils.equals(child.text, title)) {
                    titleViews.add(child)
                }
            }
            return titleViews
        }


        /*
     * Read an unsigned Int32 from a buffer (BE) at the current position, move the position accordingly.
     */
        @JvmStatic
        fun z(buffer: ByteBuffer): Long {
            // getInt uses the buffer's current byte order, big-endian unless it was changed. A
            // negative Int is lifted by 2^32: bytes FF FF FF FE read as -2 and return 4294967294.
            val i = buffer.int.toLong()
            return if (i < 0) i + (1L.shl(32)) else i
        }

        /*
     * Read an unsigned Int64 from a buffer as two unsigned Int32 values; values that don't fit a long are rejected.
     */
        @JvmStatic
        fun A(buffer: ByteBuffer): Long {
            // The high word is shifted into the top 32 bits, which turns negative only for a high
            // word of 0x80000000 or more. Values of 2^63 and up therefore throw before the low
            // word is read, leaving the position 4 bytes further on. Example: high 1 and low 5
            // give 4294967296 + 5 = 4294967301.
            val high = z(buffer).shl(32)
            if (high < 0) {
                throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
            }
            val low = z(buffer)
            return high + low
        }

        /*
     * Read an signed 2.30bit fixed size value from a buffer at the current position, move the position accordingly.
     */
        @JvmStatic
        fun s(buffer: ByteBuffer): Double {
            // get(result) copies 4 bytes and throws BufferUnderflowException when fewer remain.
            // After shl(24), the first byte's sign extension lands in the top byte, and the masks
            // on the other bytes strip their sign extension, so a byte such as 0x80 adds 0x80
            // instead of a negative value.
            val result = ByteArray(4)
            buffer.get(result)
            // Make sure the sign bit is kept during conversion...
            val num = (result[0].toInt().shl(24).and(0xFFFFFF.inv()) or
                    result[1].toInt().shl(16).and(0xFF0000) or
                    result[2].toInt().shl(8).and(0xFF00) or
                    result[3].toInt().and(0xFF)).toDouble()
            // 1.073741824E9 is 2^30, which leaves 2 integer bits. Bytes 40 00 00 00 give
            // 1073741824 / 2^30 = 1.0, and C0 00 00 00 give -1073741824, so -1.0.
            return num / 1.073741824E9
        }

        /*
     * Read an signed 16.16bit fixed size value from a buffer at the current position, move the position accordingly.
     */
        @JvmStatic
        fun u(buffer: ByteBuffer): Double {
            // Assembles the four bytes exactly as s() does; only the divisor differs.
            val result = ByteArray(4)
            buffer.get(result)
            // Make sure the sign bit is kept during conversion...
            val num = (result[0].toInt().shl(24).and(0xFFFFFF.inv()) or
                    result[1].toInt().shl(16).and(0xFF0000) or
                    result[2].toInt().shl(8).and(0xFF00) or
                    result[3].toInt().and(0xFF)).toDouble()
            // Dividing by 65536 (2^16) makes the top 16 bits the integer part. Bytes 00 01 80 00
            // read as 98304 and return 1.5; FF FF 00 00 read as -65536 and return -1.0.
            return num / 65536.0
        }

        @JvmStatic
        fun v(c: Class<*>): be1 {
            // The VM name is compared ignoring case, so "dalvik" also counts. A null property
            // compares as not equal, so be1 then receives 1 with the class's simple name.
            val isDalvikVm = System.getProperty("java.vm.name").equals("Dalvik", ignoreCase = true)
            return be1(
                c.simpleName,
                if (isDalvikVm) 0 else 1
            )
        }


        @JvmStatic
        fun showUnzipDialog(
            activity: AppCompatActivity,
            isUnzipping: Boolean,
            layoutInflater: LayoutInflater
        ) {
            // This shares the dialog fields with showLoadingDialog(), so loading and unzip dialogs replace each
            // other's reference.
            if (isUnzipping) {
                // Same steps as showLoadingDialog(), with unzip_process_layout and the activity as
                // context: a new builder on each call, not cancelable and a transparent window. A
                // false call only dismisses what progressDialog points to.
                dialogBuilder = AlertDialog.Builder(activity)
                // Inflate the layout
                val view = layoutInflater.inflate(R.layout.unzip_process_layout, null)
                dialogBuilder!!.setView(view)
                progressDialog = dialogBuilder!!.create()
                progressDialog!!.setCancelable(false)


                //show dialog
                val window = progressDialog!!.window
                Objects.requireNonNull(window)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog!!.show()
            } else {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    if (progressDialog != null) progressDialog!!.dismiss()
                }
            }
        }


        @JvmStatic
        fun x(list: ArrayList<String>, id: df) {
            // The cast accepts null, but a non-String from m() throws ClassCastException.
            // TextUtils.isEmpty treats null and "" alike, so neither is added, and the !! below
            // never sees null.
            val idString = id.m() as String?

            if (!TextUtils.isEmpty(idString)) {
                list.add(idString!!)
            }
        }

        @JvmStatic
        fun t(url: String, param: String, value: String): Uri {
            // "&adurl" is looked for before "?adurl", so when both are present the & one wins.
            var ampersandIndex = url.indexOf("&adurl")
            if (ampersandIndex == -1) {
                ampersandIndex = url.indexOf("?adurl")
            }
            // Without adurl, the pair is appended through Uri.Builder, which encodes it, after any
            // existing query: "a?q=1" with p and v gives "a?q=1&p=v".
            return if (ampersandIndex != -1) {
                // The prefix keeps the matched '&' or '?', and then "param=value&" is inserted so
                // adurl stays the last parameter: "a?q=1&adurl=z" with p and v becomes
                // "a?q=1&p=v&adurl=z". In this branch param and value go in as given, with no
                // encoding.
                val firstHalf = StringBuilder(url.substring(0, ampersandIndex + 1))
                firstHalf.append(param).append("=").append(value).append("&")
                val secondHalf = url.substring(ampersandIndex + 1)
                Uri.parse(firstHalf.toString() + secondHalf)
            } else Uri.parse(url).buildUpon().appendQueryParameter(param, value).build()
        }

        // Returns originalUrl with the current ad identifier added, or unchanged when a flag, a
        // missing identifier or no matching config check stops it. There are two forms. When pe.Y
        // is on and the URL holds the placeholder read from pe.Z, that placeholder is replaced.
        // Otherwise, when "fbs_aeid" is absent, the identifier is added under that name through
        // t().
        @JvmStatic
        fun w(
            context: Context,
            originalUrl: String,
            shouldAppendAdIdOnly: Boolean
        ): String {
            // A local var shadows the parameter so that y() can rewrite the URL before the
            // identifier goes in.
            var originalUrl = originalUrl
            val flags = r_2.d
            // This early return needs pe.g0 on and shouldAppendAdIdOnly false; passing true always
            // skips it.
            if (flags.c.a(pe.g0) as Boolean && !shouldAppendAdIdOnly) {
                return originalUrl
            }
            val services = a4.k_2.A
            // An empty URL, or a false result from services.w.j(context), goes straight to the
            // unchanged return at the end.
            if (services.w.j(context) && !TextUtils.isEmpty(originalUrl)) {
                val currentAdId = services.w.f(context)
                // Without an identifier there is nothing to add, so the URL comes back as given.
                if (currentAdId == null) {
                    return originalUrl
                }
                val adParam = flags.c.a(pe.Z) as String
                val containsParam = flags.c.a(pe.Y) as Boolean
                val appendConfig = services.c
                // Each branch first checks the URL against appendConfig.a with the pe.W string,
                // then against appendConfig.b with pe.X. The first match sends "_ac" or "_ai" with
                // the identifier to services.w.b before the URL is rewritten.
                if (containsParam && originalUrl.contains(adParam)) {
                    if (j0_2.q(
                            originalUrl,
                            appendConfig.a,
                            flags.c.a(pe.W) as String
                        )
                    ) {
                        services.w.b(
                            context,
                            "_ac",
                            currentAdId,
                            null
                        )
                        // y() adds gmp_app_id and fbs_aiid first; replace then swaps every
                        // occurrence of the placeholder for the identifier.
                        originalUrl = y(context, originalUrl)
                        return originalUrl.replace(adParam, currentAdId)
                    } else if (j0_2.q(
                            originalUrl,
                            appendConfig.b,
                            flags.c.a(pe.X) as String
                        )
                    ) {
                        services.w.b(
                            context,
                            "_ai",
                            currentAdId,
                            null
                        )
                        originalUrl = y(context, originalUrl)
                        return originalUrl.replace(adParam, currentAdId)
                    }
                } else if (!originalUrl.contains("fbs_aeid")) {
                    if (j0_2.q(
                            originalUrl,
                            appendConfig.a,
                            flags.c.a(pe.W) as String
                        )
                    ) {
                        services.w.b(
                            context,
                            "_ac",
                            currentAdId,
                            null
                        )
                        originalUrl = y(context, originalUrl)
                        // t() inserts fbs_aeid before an adurl parameter when there is one;
                        // otherwise it appends it at the end.
                        return t(originalUrl, "fbs_aeid", currentAdId).toString()
                    } else if (j0_2.q(
                            originalUrl,
                            appendConfig.b,
                            flags.c.a(pe.X) as String
                        )
                    ) {
                        services.w.b(
                            context,
                            "_ai",
                            currentAdId,
                            null
                        )
                        originalUrl = y(context, originalUrl)
                        return t(originalUrl, "fbs_aeid", currentAdId).toString()
                    }
                }
            }
            // Also reached when neither config check matches in either branch.
            return originalUrl
        }

        @JvmStatic
        fun y(context: Context, url: String): String {
            // Each parameter is added only if its name is absent from the URL and its value is
            // non-empty. gmp_app_id is handled first, and fbs_aiid is then checked against the
            // already updated URL. Example: "a?adurl=z" with values G and T becomes
            // "a?gmp_app_id=G&adurl=z" and then "a?gmp_app_id=G&fbs_aiid=T&adurl=z".
            val services = a4.k_2.A
            val gmpAppId = services.w.h(context)
            val firebaseInstanceIdToken = services.w.g(context)
            var resultUrl = url
            if (!resultUrl.contains("gmp_app_id") && !TextUtils.isEmpty(gmpAppId)) {
                resultUrl = t(
                    resultUrl,
                    "gmp_app_id",
                    gmpAppId!!
                ).toString()
            }
            return if (!resultUrl.contains("fbs_aiid") && !TextUtils.isEmpty(
                    firebaseInstanceIdToken
                )
            ) {
                t(resultUrl, "fbs_aiid", firebaseInstanceIdToken!!).toString()
            } else resultUrl
        }


        @JvmStatic
        fun p(theme: Resources.Theme) {
            // From Q the rebase goes through ResourcesCompat. Older versions look up Theme.rebase() by
            // reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ResourcesCompat.ThemeCompat.rebase(theme)
            } else {
                // Locking d0.n_2.a keeps the lookup and the shared fields b and c consistent
                // across threads. c records that the lookup was tried, so a missing method is
                // looked up only once.
                synchronized(d0.n_2.a) {
                    if (!d0.n_2.c) {
                        try {
                            d0.n_2.b = Resources.Theme::class.java.getDeclaredMethod("rebase")
                            // isAccessible is set so that invoke() does not fail on access checks.
                            d0.n_2.b?.isAccessible = true
                        } catch (e: NoSuchMethodException) {
                            Log.i(
                                "ResourcesCompat",  /* msg= */
                                "Failed to retrieve rebase() method",
                                e
                            )
                        }
                        d0.n_2.c = true
                    }
                    val rebaseMethod =  d0.n_2.b
                    // b is null when the lookup or an earlier invoke failed; the theme is then
                    // left unchanged.
                    if (rebaseMethod != null) {
                        try {
                            rebaseMethod.invoke(theme)
                        } catch (e: IllegalAccessException) {
                            Log.i(
                                "ResourcesCompat",  /* msg= */
                                "Failed to invoke rebase() method via reflection",
                                e
                            )
                            // Clearing b after a failed invoke makes later calls skip reflection,
                            // and c stays true, so the lookup is not retried.
                            d0.n_2.b = null
                        } catch (e: InvocationTargetException) {
                            Log.i(
                                "ResourcesCompat",  /* msg= */
                                "Failed to invoke rebase() method via reflection",
                                e
                            )
                            d0.n_2.b = null
                        }
                    }
                }
            }
        }

        // Shows one dialog for both directions: s == "Compress" sets it up for compression, and
        // any other value for extraction. The create button checks the name, may ask before
        // overwriting, then runs ZipUtil on a new thread and posts the loading dialog and toasts
        // to the main looper.
        @JvmStatic
        fun showArchiveDialog(context: Context, s: String, layoutInflater: LayoutInflater, file: File) {
                var rg: RadioGroup
                var fileName: EditText
                // These defaults stay in force until a radio button with matching text is checked:
                // ".zip" and "normalZipFile".
                var zipFileName = ".zip"
                var compressOption = "normalZipFile"
                val builder = AlertDialog.Builder(context)
                val view = layoutInflater.inflate(R.layout.zip_name_dialog_layout, null)
                val close = view.findViewById<ImageView>(R.id.cancel)
                val title = view.findViewById<TextView>(R.id.title)
                val create = view.findViewById<Button>(R.id.compress)
                fileName = view.findViewById(R.id.name)
                val encryptionPassword = view.findViewById<EditText>(R.id.password_EditText)
                val extractionPassword = view.findViewById<EditText>(R.id.extract_password_EditText)
                val extractionLayout = view.findViewById<LinearLayout>(R.id.extractLayout)
                val compressOptions = view.findViewById<LinearLayout>(R.id.compressLayout)
                var alertDialog: AlertDialog
                var mZipFile: ZipFile? = null

                builder.setView(view)
                alertDialog = builder.create()
                // Not cancelable. It closes only through the close icon, a finished or failed job,
                // or the folder-error button.
                alertDialog.setCancelable(false)
                val widow = alertDialog.window
                Objects.requireNonNull(widow)
                widow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.show()

                // Dismisses only this dialog; a job that has already started keeps running.
                close.setOnClickListener { alertDialog.dismiss() }
                //when a user want to compress a file set below to screen present
                if (s == "Compress") {
                    title.text = "Compress..."
                    create.text = "Compress"
                    compressOptions.visibility = View.VISIBLE
                } else {
                    title.text = "Extract..."
                    create.text = "Extract"
                    compressOptions.visibility = View.GONE
                    //init zip
                    try {
                        // A ZipException while opening or reading the archive is only printed. The
                        // extraction password row then keeps the visibility the layout gives it,
                        // and the dialog stays usable.
                        mZipFile = ZipFile(file.absoluteFile, null)
                        // ask for the extraction password only for encrypted archives
                        if (mZipFile.isEncrypted) {
                            extractionLayout.visibility = View.VISIBLE
                        } else {
                            extractionLayout.visibility = View.GONE
                        }
                    } catch (e: ZipException) {
                        e.printStackTrace()
                    }
                }

                // Listen for the selected archive extension
                rg = view.findViewById<View>(R.id.radioGroup) as RadioGroup
                // The listener rereads the checked id from the group. Button texts other than
                // ".zip" and ".zipx" leave zipFileName as it was.
                rg.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, i ->
                    val checkedId = radioGroup.checkedRadioButtonId
                    val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
                    if (radioButton!!.text == ".zip") {
                        zipFileName = ".zip"
                    } else if (radioButton.text == ".zipx") {
                        zipFileName = ".zipx"
                    }
                })

                // rg is reused for the second group; the first group's listener stays attached to
                // its own view.
                rg = view.findViewById<View>(R.id.radioGroup1) as RadioGroup
                rg.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, i ->
                    val checkedId = radioGroup.checkedRadioButtonId
                    val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
                    // Choosing the normal option also clears the encryption password, so text
                    // typed before switching back is not sent.
                    if (radioButton!!.text == "Normal Zip File") {
                        compressOption = "normalZipFile"
                        encryptionPassword.setText("")
                        encryptionPassword.visibility = View.GONE
                    } else if (radioButton.text == "Password Protected Zip File") {
                        compressOption = "passwordProtected"
                        encryptionPassword.requestFocus()
                        encryptionPassword.visibility = View.VISIBLE
                    }
                })


                create.setOnClickListener(View.OnClickListener {
                    val pathName: String
                    // trim { it <= ' ' } strips leading and trailing spaces and control
                    // characters; extPassword uses Kotlin's whitespace trim instead.
                    val fileNameStr = fileName.text.toString().trim { it <= ' ' }
                    val password = encryptionPassword.text.toString().trim { it <= ' ' }
                    var extPassword: String? = extractionPassword.text.toString().trim()

                    // An empty name stops here with a long toast and leaves the dialog open.
                    if (fileNameStr.isEmpty()) {
                        showLongToast(context, "File Name Cannot Be Empty")
                        return@OnClickListener
                    }
                    //start compress operations
                    if (s == "Compress") {
                        pathName = "$fileNameStr$zipFileName"
                        // The archive is created in the Zip folder as fileNameStr plus the chosen
                        // extension. "photos" with ".zipx" becomes the Zip folder + "/photos.zipx".
                        val destinationFile = File(ZipUtil.zipDir(), pathName)
                        // On this path "Okay" closes both the alert and the archive dialog, and no
                        // job starts.
                        if (destinationFile.isDirectory) { // cant zip folder
                            //show alert dialog
                            AlertDialog.Builder(context)
                                .setTitle("Folder Error")
                                .setMessage("Can't zip a folder")
                                .setPositiveButton("Okay") { dialog, which ->
                                    dialog.dismiss()
                                    alertDialog.dismiss()
                                }.show()
                            return@OnClickListener
                        }
                        // An existing destination needs confirmation. OK starts the same worker as
                        // the branch below, while CANCEL closes only the prompt and leaves the
                        // archive dialog open for another name.
                        if (destinationFile.exists()) {
                            val discardChanges = AlertDialog.Builder(context)
                                    .setTitle("Overwrite")
                                    .setMessage("The file or folder : $pathName \nalready exists. Do you want to overwrite the file?")
                                    .setPositiveButton("OK", null)
                                    .setNegativeButton("CANCEL", null)
                                    .show()
                            // The listeners are attached to the buttons after show() and replace
                            // AlertDialog's own button handling, so each listener dismisses
                            // discardChanges itself.
                            discardChanges.getButton(AlertDialog.BUTTON_POSITIVE)
                                    .setOnClickListener {
                                        discardChanges.dismiss()
                                        val handler = Handler(Looper.getMainLooper())
                                        // The worker posts showLoadingDialog to the main looper
                                        // and then calls ZipUtil on its own thread; the archive
                                        // dialog is dismissed from that thread once the call
                                        // returns or throws.
                                        Thread {
                                            try {
                                                handler.post { showLoadingDialog(context, true, layoutInflater) }
                                                // compressOption selects the call: "normalZipFile"
                                                // passes no password, and any other value passes the
                                                // trimmed encryption password.
                                                if (compressOption == "normalZipFile") {
                                                    ZipUtil.compressNormalZip(file, pathName, s)
                                                    alertDialog.dismiss()
                                                    handler.post {
                                                        showToast(context, "File Compressed")
                                                        showLoadingDialog(context, false, layoutInflater)
                                                    }
                                                } else {
                                                    ZipUtil.compressEncryptedZip(file, pathName, s, password)
                                                    alertDialog.dismiss()
                                                    handler.post {
                                                        showLoadingDialog(context, false, layoutInflater)
                                                        showToast(context, "File Compressed")
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                // Any exception closes the archive dialog, shows its
                                                // message as a toast and hides the loading dialog,
                                                // so the user must reopen the dialog to try again.
                                                alertDialog.dismiss()
                                                handler.post {
                                                    showToast(context, e.message)
                                                    showLoadingDialog(context, false, layoutInflater)
                                                }
                                            }
                                        }.start()
                                    }
                            discardChanges.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                                discardChanges.dismiss()
                            }
                        } else { //the file don't exist start compressing
                            // show the loading screen
                            val handler = Handler(Looper.getMainLooper())
                            // The same worker as in the overwrite branch, started at once because
                            // no destination is in the way.
                            Thread {
                                try {
                                    handler.post { showLoadingDialog(context, true, layoutInflater) }
                                    if (compressOption == "normalZipFile") {
                                        ZipUtil.compressNormalZip(file, pathName, s)
                                        alertDialog.dismiss()
                                        handler.post {
                                            showToast(context, "File Compressed")
                                            showLoadingDialog(context, false, layoutInflater)
                                        }
                                    } else {
                                        ZipUtil.compressEncryptedZip(file, pathName, s, password)
                                        alertDialog.dismiss()
                                        handler.post {
                                            showLoadingDialog(context, false, layoutInflater)
                                            showToast(context, "File Compressed")
                                        }
                                    }
                                } catch (e: Exception) {
                                    alertDialog.dismiss()
                                    handler.post {
                                        showToast(context, e.message)
                                        showLoadingDialog(context, false, layoutInflater)
                                    }
                                }
                            }.start()
                        }
                    } else //we need to extract files
                    {
                        // Extraction passes the name with a trailing slash, while the existence
                        // check below uses the bare name under ZipUtil.unzipDir(). For example,
                        // "docs" is checked as that folder plus "/docs" and passed as "docs/".
                        pathName = "$fileNameStr/"

                        val destinationFile = File(ZipUtil.unzipDir(), fileNameStr)
                        if (destinationFile.exists()) {
                            val discardChanges = AlertDialog.Builder(context)
                                    .setTitle("Overwrite")
                                    .setMessage("The file or folder : $pathName \nalready exists. Do you want to overwrite the file?")
                                    .setPositiveButton("OK", null)
                                    .setNegativeButton("CANCEL", null)
                                    .show()
                            discardChanges.getButton(AlertDialog.BUTTON_POSITIVE)
                                    .setOnClickListener {
                                        discardChanges.dismiss()
                                        val handler = Handler(Looper.getMainLooper())
                                        Thread {
                                            try { // show loader progress
                                                handler.post { showLoadingDialog(context, true, layoutInflater) }
                                                // An empty extraction password becomes null before
                                                // the call, so a blank field is passed as no
                                                // password.
                                                extPassword = if (extPassword.isNullOrEmpty()) {
                                                    null
                                                } else {
                                                    extPassword
                                                }
                                                ZipUtil.extractZipFile(extPassword, file, pathName)
                                                alertDialog.dismiss()
                                                handler.post {
                                                    showToast(context, "File Extracted")
                                                    showLoadingDialog(context, false, layoutInflater)
                                                }
                                            } catch (e: Exception) {
                                                // Here the toast and the hide are posted before the
                                                // dismiss; the user sees the same result as in the
                                                // other catch blocks.
                                                handler.post {
                                                    showToast(context, e.message)
                                                    showLoadingDialog(context, false, layoutInflater)
                                                }
                                                alertDialog.dismiss()
                                            }
                                        }.start()
                                    }
                            discardChanges.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                                discardChanges.dismiss()
                            }
                        } else //the file don't exist start extracting
                        {
                            // show loader progress
                            val handler = Handler(Looper.getMainLooper())
                            // Runs without a prompt when the destination is missing, with the same
                            // password handling and result messages as the overwrite branch.
                            Thread {
                                try {
                                    // Updated UI on the main thread
                                    handler.post { showLoadingDialog(context, true, layoutInflater) }
                                    extPassword = if (extPassword.isNullOrEmpty()) {
                                        null
                                    } else {
                                        extPassword
                                    }
                                    ZipUtil.extractZipFile(extPassword, file, pathName)
                                    alertDialog.dismiss()
                                    handler.post {
                                        showToast(context, "File Extracted")
                                        showLoadingDialog(context, false, layoutInflater)
                                    }
                                } catch (e: Exception) {
                                    alertDialog.dismiss()
                                    handler.post {
                                        showToast(context, e.message)
                                        showLoadingDialog(context, false, layoutInflater)
                                    }
                                }
                            }.start()
                        }
                    }
                })
            }

        // Shows a cancelable pop-up for one file, with actions whose visibility depends on whether
        // the file is a directory and on its name's extension. Compress and extract open
        // showArchiveDialog over the menu without dismissing it; the info, delete, rename, share
        // and read actions receive alertDialog along with the file.
        @JvmStatic
        fun showFileMenu(context: Context,
                                  fileIcon: Bitmap?,
                                  file: File,
                                  fileName: String,
                                  layoutInflater: LayoutInflater,
                                  position: Int, type: String?, creationDateTime: String, activity: String?) {
            var alertDialog: AlertDialog
            val builder = AlertDialog.Builder(context)
            val view = layoutInflater.inflate(R.layout.pop_up_layout, null)

            //get all popUpLayout views
            val imageView = view.findViewById<ImageView>(R.id.icon_imageView)
            val title = view.findViewById<TextView>(R.id.title)
            val read = view.findViewById<TextView>(R.id.read)
            val compress = view.findViewById<TextView>(R.id.compress)
            val fileInfo = view.findViewById<TextView>(R.id.fileInfo)
            val extract = view.findViewById<TextView>(R.id.extract)
            val delete = view.findViewById<TextView>(R.id.delete)
            val rename = view.findViewById<TextView>(R.id.rename)
            val share = view.findViewById<TextView>(R.id.share)


            // Show the read button only if the user clicks a file not a directory
            if (file.isDirectory) {
                read.visibility = View.GONE
            } else {
                read.visibility = View.VISIBLE
            }

            // This runs after the directory check, so an archive name also hides read. The suffix
            // test ignores case: ".ZIP" matches too.
            if (fileName.endsWith(".zip", true) || fileName.endsWith(".7z", true)
                    || fileName.endsWith(".rar", true) || fileName.endsWith(".tar", true)
                    || fileName.endsWith(".gz", true)) {
                // archives can be extracted, but not compressed again or read
                extract.visibility = View.VISIBLE
                // For other names, compress and extract keep whatever the layout sets; only this
                // branch changes them.
                compress.visibility = View.GONE
                read.visibility = View.GONE
            }

            // Set the view to the alert dialog
            builder.setView(view)
            alertDialog = builder.create()
            // Cancelable, unlike the archive and loading dialogs, so back or an outside touch
            // closes the menu.
            alertDialog.setCancelable(true)
            val window = alertDialog.window
            Objects.requireNonNull(window)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()

            //set image
            imageView.setImageBitmap(fileIcon)
            // The title shows the fileName argument as passed, the same string the archive test
            // above uses, rather than file.name.
            title.text = fileName
            // Both archive actions pass the same file; showArchiveDialog tells them apart only by
            // the "Compress" or "Extract" string.
            compress.setOnClickListener(View.OnClickListener {
                showArchiveDialog(context,"Compress", layoutInflater, file)
            })
            fileInfo.setOnClickListener(View.OnClickListener {
                // fileInfo gets the dialog, the icon view and the position, type, creationDateTime
                // and activity values exactly as showFileMenu received them.
                FileUtils.showFileInfo(alertDialog, imageView, context, file, creationDateTime, position, type, activity)
            })
            extract.setOnClickListener(View.OnClickListener {
                showArchiveDialog(context,"Extract", layoutInflater, file)
            })
            delete.setOnClickListener(View.OnClickListener { FileUtils.deleteDoc(alertDialog, context, file, layoutInflater, position) })
            rename.setOnClickListener(View.OnClickListener {
                FileUtils.showRenameFileDialog(alertDialog,
                    context,
                    file,
                    layoutInflater,
                    position,
                    type,
                    creationDateTime
                )
            })
            share.setOnClickListener(View.OnClickListener {
                // A failure to open the file is shown as a message, and the menu stays open.
                try {
                    Utils.openFile(alertDialog, file, context)
                } catch (e: Exception) {
                    showToast(context, e.message)
                }
            })
            // read is visible only for files that are neither directories nor named as archives.
            read.setOnClickListener(View.OnClickListener { v: View? -> Utils.openFileAsText(alertDialog, context, file) })
        }
    }
}
