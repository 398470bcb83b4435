/*
 * Rewarded video events: an opened ad starts the cooldown.
 */
package app.ads2

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

class RewardedVideoListener : LevelPlayRewardedVideoListener {
    override fun onAdOpened(adInfo: AdInfo?) {
        AdsManager.lastShownMs = System.currentTimeMillis()
    }
}
