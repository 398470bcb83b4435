/*
 * Player banner image and action link, disabled unless enabled is given true.
 */
package id.melbebex.tv_indonesia.v2.model

import t2.b_2

data class PlayerBannerConfig(
    @field:b_2("banner_url") val bannerUrl: String = "",
    @field:b_2("action_url") val actionUrl: String = "",
    @field:b_2("enabled") val enabled: Boolean = false
)
