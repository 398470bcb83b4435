/*
 * Holds process-wide ad state. init registers the listeners and starts the SDK only once, and show
 * keeps a minimum gap between ads using lastShownMs, which both show and AdListener write.
 */
package app.ads2

import android.app.Activity

import com.ironsource.mediationsdk.IronSource

object AdsManager {
    var initialized = false
    var lastShownMs = 0L
    var intervalMs = 60_000L

    fun init(activity: Activity, appId: String?, intervalSec: Long) {
        // Negative intervals become zero, and 30 seconds becomes 30_000 ms. This runs before the
        // initialized check, so repeat calls still change the interval.
        intervalMs = (if (intervalSec < 0) 0 else intervalSec) * 1000
        if (initialized) return
        initialized = true
        val resolvedAppId = if (appId.isNullOrBlank()) "" else appId
        IronSource.setLevelPlayInterstitialListener(AdListener())
        IronSource.setLevelPlayRewardedVideoListener(RewardedVideoListener())
        IronSource.init(
            activity,
            resolvedAppId,
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.BANNER
        )
        IronSource.loadInterstitial()
    }

    fun show(activity: Activity, rewarded: Boolean) {
        // A value of 0 for lastShownMs means nothing has been shown yet. Otherwise the call does
        // nothing until intervalMs has passed since the last show.
        if (lastShownMs > 0 && (System.currentTimeMillis() - lastShownMs) < intervalMs) return
        val now = System.currentTimeMillis()
        if (rewarded) {
            if (IronSource.isRewardedVideoAvailable()) {
                lastShownMs = now
                IronSource.showRewardedVideo()
            }
        } else {
            if (IronSource.isInterstitialReady()) {
                lastShownMs = now
                IronSource.showInterstitial()
            } else {
                // When no interstitial is ready, this call shows nothing and only starts a load
                // for a later call.
                IronSource.loadInterstitial()
            }
        }
    }
}
