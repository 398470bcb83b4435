/*
 * Groups handlers for rewarded ad events in a singleton. Each takes the LevelPlay listener and ad
 * info, plus an error for load failures, and returns without doing anything.
 */
package app.ads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

object RewardedAdCallbacks {
    fun onAdLoaded(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {}

    fun onAdLoadFailed(
        listener: LevelPlayRewardedAdListener,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {}

    fun onAdClicked(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {}

    fun onAdShowed(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {}
}
