/* Stand-in for Unity LevelPlay's rewarded ad listener type. */
package com.unity3d.mediation.rewarded

interface LevelPlayRewardedAdListener
