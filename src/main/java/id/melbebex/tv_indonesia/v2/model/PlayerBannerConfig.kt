/*
 * Player banner image and action link, disabled unless enabled is given true.
 */
package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

data class PlayerBannerConfig(
    @field:SerializedName("banner_url") val bannerUrl: String = "",
    @field:SerializedName("action_url") val actionUrl: String = "",
    @field:SerializedName("enabled") val enabled: Boolean = false
)
