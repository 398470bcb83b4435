/*
 * Holds the settings that drive sharing, ad setup, player banners and web modules. Each property
 * carries its serialized key in an annotation and has a default, so V2Config() builds a complete
 * config with no input.
 */
package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

data class V2Config(
    @SerializedName("fb_page_url") val fbPageUrl: String = "https://www.facebook.com/examplepage/",
    @SerializedName("share_text") val shareText: String = "Yuk nonton TV Indonesia gratis!",
    @SerializedName("share_url") val shareUrl: String = "",
    @SerializedName("ironsource_app_key") val ironSourceAppKey: String = "YOUR_IRONSOURCE_APP_KEY",
    @SerializedName("ironsource_interstitial_unit_id") val ironSourceInterstitialUnitId: String = "YOUR_IRONSOURCE_INTERSTITIAL_UNIT_ID",
    @SerializedName("ad_cooldown_seconds") val adCooldownSeconds: Long = 60,
    @SerializedName("player_banners") val playerBanners: List<PlayerBannerConfig> = emptyList(),
    @SerializedName("remote_modules") val remoteModules: List<RemoteModule> = emptyList(),
)
