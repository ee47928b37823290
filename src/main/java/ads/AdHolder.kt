package ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad FileInfoActivity shows, once one is loaded; nothing loads one yet.
 */
object AdHolder {
    /**
     * Stays null until an ad is set, so every reader has to handle null.
     */
    var nativeAd: NativeAd? = null
}
