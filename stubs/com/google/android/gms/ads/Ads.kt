// Stand-in for the Google Mobile Ads SDK's banner and video classes: it serves no ad, so a banner
// stays hidden and there is never video.
package com.google.android.gms.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    fun loadAd(request: AdRequest) {
        // Hides the view; real loadAd fetches an ad.
        visibility = View.GONE
    }

    fun pause() = Unit
    fun resume() = Unit
    fun destroy() = Unit
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class VideoController {
    fun hasVideoContent() = false
    fun setVideoLifecycleCallbacks(callbacks: VideoLifecycleCallbacks?) = Unit

    abstract class VideoLifecycleCallbacks {
        open fun onVideoStart() = Unit
        open fun onVideoPlay() = Unit
        open fun onVideoPause() = Unit
        open fun onVideoEnd() = Unit
        open fun onVideoMute(isMuted: Boolean) = Unit
    }
}
