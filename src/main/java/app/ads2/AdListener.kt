/*
 * Reacts to interstitial ad callbacks from the IronSource LevelPlay SDK. A successful show stores
 * the current time in AdsManager.lastShownMs, which AdsManager.show reads to space out ads. A
 * failed show or a closed ad requests the next interstitial, so one is loading before the next
 * show call. The companion also holds a string decoding helper that is callable from Java as a
 * static method.
 */
package app.ads2

import android.util.Base64

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

class AdListener : LevelPlayInterstitialListener {

    companion object {
        @JvmStatic
        fun decodeBase64Xor(value: String?): String {
            if (value.isNullOrEmpty()) return ""
            return try {
                val decoded = Base64.decode(value, Base64.DEFAULT)
                val keyBytes = "".toByteArray(Charsets.UTF_8)
                val out = decoded.mapIndexed { i, b ->
                    (b.toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
                }.toByteArray()
                String(out, Charsets.UTF_8)
            } catch (e: Exception) { "" }
        }
    }

    override fun onAdLoadFailed(error: IronSourceError?) {}
    override fun onAdClicked(adInfo: AdInfo?) {}

    override fun onAdReady(adInfo: AdInfo?) {}

    override fun onAdShowSucceeded(adInfo: AdInfo?) {
        AdsManager.lastShownMs = System.currentTimeMillis()
    }

    override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
        IronSource.loadInterstitial()
    }

    override fun onAdOpened(adInfo: AdInfo?) {}
    override fun onAdClosed(adInfo: AdInfo?) {
        IronSource.loadInterstitial()
    }

}
