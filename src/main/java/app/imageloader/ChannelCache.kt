/*
 * The last loaded channels and player banners, shared by the main and player screens.
 */
package app.imageloader

import id.melbebex.tv_indonesia.v2.model.PlayerBannerConfig
import id.melbebex.tv_indonesia.v2.model.TvChannelV2

object ChannelCache {
    var channels: List<TvChannelV2> = emptyList()
    var playerBanners: List<PlayerBannerConfig> = emptyList()
}
