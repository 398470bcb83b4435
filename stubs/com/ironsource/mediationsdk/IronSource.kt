/*
 * Stand-in for the IronSource ad SDK (not served by any registry), with the members the app calls.
 * An interstitial loads at once and shows at once through its listener, a rewarded video is never
 * available, and a banner is a plain placeholder view.
 */
package com.ironsource.mediationsdk

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

enum class ISBannerSize { BANNER }

class IronSourceBannerLayout(activity: Activity) : FrameLayout(activity) {
    init {
        setBackgroundColor(Color.DKGRAY)
        addView(TextView(activity).apply {
            text = "Iklan"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, 150))
    }
}

object IronSource {
    enum class AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private var interstitialListener: LevelPlayInterstitialListener? = null
    private var interstitialReady = false

    fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {}

    fun setLevelPlayInterstitialListener(listener: LevelPlayInterstitialListener) {
        interstitialListener = listener
    }

    /** A rewarded video is never available here, so its listener is never called. */
    fun setLevelPlayRewardedVideoListener(listener: LevelPlayRewardedVideoListener) {}

    fun loadInterstitial() {
        interstitialReady = true
        interstitialListener?.onAdReady(AdInfo())
    }

    fun isInterstitialReady() = interstitialReady

    fun showInterstitial() {
        interstitialReady = false
        val listener = interstitialListener ?: return
        listener.onAdOpened(AdInfo())
        listener.onAdShowSucceeded(AdInfo())
        listener.onAdClosed(AdInfo())
    }

    fun isRewardedVideoAvailable() = false

    fun showRewardedVideo() {}

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity)

    fun loadBanner(banner: IronSourceBannerLayout) {}

    fun destroyBanner(banner: IronSourceBannerLayout) {
        banner.removeAllViews()
    }

    fun onPause(activity: Activity) {}

    fun onResume(activity: Activity) {}
}
