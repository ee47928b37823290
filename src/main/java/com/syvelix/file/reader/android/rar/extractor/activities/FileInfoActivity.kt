/*
 * Shows details of one file whose path, icon bytes, list position, type and calling screen arrive
 * as Intent extras, and hands its buttons to listener objects. onCreate first looks up each
 * required child view by ID and builds the binding, then fills an optional native ad slot from
 * AdHolder, then reads the extras and shows name, path, modification time and size. The file and
 * activityType fields are set in onCreate and read later by navigateBack, which every back press
 * goes through to relaunch CompressedFileActivity or ArchiveFilesActivity as a new task.
 */
package com.syvelix.file.reader.android.rar.extractor.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.syvelix.file.reader.android.rar.extractor.R

import touch.TouchListener

import base.BaseActivity

import databinding.ActivityFileInfoBinding

import java.io.File
import java.util.Date

import listeners.ActionClickListener
import app.extract.DeleteConfirmListener
import app.extract.DialogClickListener

import ads.AdHolder

import views.ViewFinder

class FileInfoActivity : BaseActivity() {

    /**
     * Built by hand in onCreate from the inflated layout instead of through the binding's own
     * inflate, and every later view access goes through it.
     */
    lateinit var binding: ActivityFileInfoBinding
    /**
     * Assigned in onCreate from the file_path extra; navigateBack reads its parent directory, so
     * it must be set before any back press can arrive.
     */
    lateinit var file: File
    /**
     * Holds the "activity" extra, the name of the screen that opened this one; navigateBack checks
     * it against one literal and treats any other value as ArchiveFilesActivity.
     */
    lateinit var activityType: String


    companion object {
        /**
         * Used as the position when the caller leaves the position extra out.
         */
        public const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the cast in the binding constructor call below requires the
        // layout's root to be a LinearLayout.
        val rootView = layoutInflater.inflate(R.layout.activity_file_info, null, false)

        // A required child missing from the layout aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup casts to a nullable type and then uses the elvis operator: a view of the
        // wrong type fails the cast with ClassCastException, while an absent view reaches
        // missingView.
        val deleteFile = ViewFinder.findChildViewById(R.id.delete_file, rootView) as AppCompatButton?
            ?: missingView(R.id.delete_file)
        val gotIt = ViewFinder.findChildViewById(R.id.got_it, rootView) as TextView?
            ?: missingView(R.id.got_it)
        val home = ViewFinder.findChildViewById(R.id.home, rootView) as ImageView?
            ?: missingView(R.id.home)
        val iconImageView = ViewFinder.findChildViewById(R.id.icon_imageView, rootView) as ImageView?
            ?: missingView(R.id.icon_imageView)
        val lastModification = ViewFinder.findChildViewById(R.id.lastModification, rootView) as TextView?
            ?: missingView(R.id.lastModification)
        val nameView = ViewFinder.findChildViewById(R.id.name, rootView) as TextView?
            ?: missingView(R.id.name)
        val nativeAdViewContainer = ViewFinder.findChildViewById(R.id.native_ad_view_container, rootView) as FrameLayout?
            ?: missingView(R.id.native_ad_view_container)
        val path = ViewFinder.findChildViewById(R.id.path, rootView) as TextView?
            ?: missingView(R.id.path)
        val renameFile = ViewFinder.findChildViewById(R.id.rename_file, rootView) as AppCompatButton?
            ?: missingView(R.id.rename_file)
        val shareFile = ViewFinder.findChildViewById(R.id.share_file, rootView) as AppCompatButton?
            ?: missingView(R.id.share_file)
        val size = ViewFinder.findChildViewById(R.id.size, rootView) as TextView?
            ?: missingView(R.id.size)
        val textView4 = ViewFinder.findChildViewById(R.id.textView4, rootView) as LinearLayout?
            ?: missingView(R.id.textView4)
        val titleView = ViewFinder.findChildViewById(R.id.title, rootView) as TextView?
            ?: missingView(R.id.title)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, rootView) as Toolbar?
            ?: missingView(R.id.toolbar)

        // Arguments must follow the constructor's parameter order; several views share a type
        // (TextView, ImageView, AppCompatButton), so swapping two of them would still compile but
        // bind the wrong widgets.
        binding = ActivityFileInfoBinding(
            rootView as LinearLayout, deleteFile, gotIt, home, iconImageView, lastModification, nameView,
            nativeAdViewContainer, path, renameFile, shareFile, size, textView4, titleView, toolbar
        )
        window.statusBarColor = resources.getColor(R.color.purple_200)
        window.navigationBarColor = resources.getColor(R.color.white)
        setContentView(binding.root)
        val nativeAdView = binding.nativeAdViewContainer
        val inflater = LayoutInflater.from(this)
        // Inflated whether or not an ad is cached, because it is added to the container in every
        // case further down.
        val adView = inflater.inflate(R.layout.admob_native_small_view, null) as NativeAdView // admob is used here
        val nativeAd = AdHolder.nativeAd

        // With no cached ad the container is set to GONE, so the unfilled ad view added later
        // takes no space.
        if (nativeAd == null) {
            nativeAdView.visibility = View.GONE
        } else {
            // Asset views are registered on the NativeAdView before setNativeAd, so the SDK can
            // link each asset to its view.
            adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline

            adView.mediaView!!.setMediaContent(nativeAd.mediaContent)

            // Text assets that are null become INVISIBLE, which keeps their layout space and the
            // card's height; only the icon uses GONE and collapses when missing.
            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView!!.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // starRating is a nullable Double, converted to Float for RatingBar.
            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE
            }

            adView.setNativeAd(nativeAd)

            // Requires mediaContent to be non-null; the callbacks are attached only when that
            // content has video, and every override does nothing beyond the default behaviour.
            val vc = nativeAd.mediaContent!!.videoController
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoPlay() {
                    }

                    override fun onVideoEnd() {
                    }

                    override fun onVideoMute(isMuted: Boolean) {
                        super.onVideoMute(isMuted)
                    }

                    override fun onVideoStart() {
                    }

                    override fun onVideoPause() {
                    }
                })
            }
        }
        // Whatever the container held before is replaced by this single ad view.
        nativeAdView.removeAllViews()
        nativeAdView.addView(adView)


        // The extras bundle, the icon bytes, file_path and activity are all required; a missing
        // one throws NullPointerException at its !! before anything is shown.
        val extras = intent.extras
        val extra = extras!!.getByteArray("icon")
        val filePath = getIntent().getStringExtra("file_path")
        val creationDateTime = getIntent().getStringExtra("creationDateTime")
        // Handed to the delete and rename listeners below to identify the item in the calling
        // list.
        val position = getIntent().getIntExtra("position", DEFAULT_POSITION)
        val type = getIntent().getStringExtra("type")
        activityType = getIntent().getStringExtra("activity")!!

        file = File(filePath!!)
        // decodeByteArray returns null for bytes it cannot decode, which leaves the icon view
        // empty rather than failing.
        val icon = BitmapFactory.decodeByteArray(extra, 0, extra!!.size)
        val lastModificationDate = Date(file.lastModified())
        // Uses Date's default text form, such as "Mon Jan 01 12:00:00 UTC 2024", in the device's
        // time zone.
        val formattedLastModification = lastModificationDate.toString()


        binding.iconImageView.setImageBitmap(icon)
        binding.name.text = "Name: " + file.name
        binding.path.text = "Path: " + file.absolutePath + " "
        binding.lastModification.text = "Last Modification: $formattedLastModification"

        // Picks the largest unit the size reaches, checked from GB down: 2,500,000 bytes is at
        // least 1048576, so it divides to about 2.38 and shows "2.4 MB"; 1536 bytes shows "2 kB"
        // because kB uses no decimals; 500 bytes prints the Double as "500.0 B".
        val sizeInBytes = file.length().toDouble()
        val sizeString = when {
            sizeInBytes >= 1073741824.0 -> String.format("%.1f GB", sizeInBytes / 1073741824)
            sizeInBytes >= 1048576.0 -> String.format("%.1f MB", sizeInBytes / 1048576)
            sizeInBytes >= 1024.0 -> String.format("%.0f kB", sizeInBytes / 1024)
            else -> "$sizeInBytes B"
        }
        binding.size.text = "Size: $sizeString"
        // File.length is not meaningful for a directory, so the size row is hidden for one.
        if (file.isDirectory) {
            binding.size.visibility = View.GONE
        } else {
            binding.size.visibility = View.VISIBLE
        }


        // Each listener receives this activity; the delete and rename handlers also receive the
        // position, and the rename handler additionally gets the type and creationDateTime extras.
        binding.deleteFile.setOnClickListener(
            DialogClickListener(this, position, 0)
        )

        binding.shareFile.setOnClickListener(
            ActionClickListener(this, 0)
        )

        binding.renameFile.setOnClickListener(
            DeleteConfirmListener(this, position, type, creationDateTime)
        )

        binding.path.setOnTouchListener(
            TouchListener(this, 1)
        )

        binding.home.setOnClickListener(
            ActionClickListener(this, 1)
        )
    }

    /**
     * Starts the replacement screen and finishes this one before the default back handling runs.
     */
    override fun onBackPressed() {
        navigateBack()
        super.onBackPressed()
    }

    fun navigateBack(){
        // Coming from CompressedFileActivity returns to it with choice "Details" and the file's
        // parent directory as file_path; any other origin opens ArchiveFilesActivity with no
        // extras.
        val intent = when (activityType) {
            "CompressedFileActivity" -> {
                Intent(this, CompressedFileActivity::class.java).apply {
                    putExtra("choice", "Details")
                    putExtra("file_path", file.parent)
                }
            }
            else -> {
                Intent(this, ArchiveFilesActivity::class.java)
            }
        }
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the existing task
        // so the started screen becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

}
