/*
 * Holds the settings that drive sharing, ad setup, player banners and web modules. Each property
 * carries its serialized key in an annotation and has a default, so V2Config() builds a complete
 * config with no input.
 */
package id.melbebex.tv_indonesia.v2.model

import t2.b_2

data class V2Config(
    @b_2("fb_page_url") val fbPageUrl: String = "https://www.facebook.com/examplepage/",
    @b_2("share_text") val shareText: String = "Yuk nonton TV Indonesia gratis!",
    @b_2("share_url") val shareUrl: String = "",
    @b_2("ironsource_app_key") val ironSourceAppKey: String = "YOUR_IRONSOURCE_APP_KEY",
    @b_2("ironsource_interstitial_unit_id") val ironSourceInterstitialUnitId: String = "YOUR_IRONSOURCE_INTERSTITIAL_UNIT_ID",
    @b_2("ad_cooldown_seconds") val adCooldownSeconds: Long = 60,
    @b_2("player_banners") val playerBanners: List<PlayerBannerConfig> = emptyList(),
    @b_2("remote_modules") val remoteModules: List<RemoteModule> = emptyList(),
)
