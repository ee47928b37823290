package ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class AdManager {
    /**
     * Puts a banner into [container] and asks the ad service for an ad; the banner is kept in
     * [controller] for the screen's pause, resume and destroy.
     */
    fun loadBanner(activity: Activity, container: FrameLayout) {
        val adView = AdView(activity)
        // Clearing the container first leaves one banner even if this runs twice.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
        controller = adView
    }

    companion object {
        /**
         * Holds only the newest banner. A later call replaces the one before.
         */
        var controller: AdView? = null
    }
}
