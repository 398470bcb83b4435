/*
 * Stand-in types of Unity's LevelPlay mediation SDK (not served by any registry), named by
 * RewardedAdCallbacks.
 */
package com.unity3d.mediation

class LevelPlayAdInfo

class LevelPlayAdError
