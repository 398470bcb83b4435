/*
 * One channel entry; only liveTvId and tvName lack defaults.
 */
package id.melbebex.tv_indonesia.v2.model

import t2.b_2

data class TvChannelV2(
    @field:b_2("live_tv_id") val liveTvId: String,
    @field:b_2("tv_name")    val tvName: String,
    @field:b_2("slug")       val slug: String = "",
    @field:b_2("is_paid")    val isPaid: String = "0",
    @field:b_2("stream_from") val streamFrom: String = "hls",
    @field:b_2("stream_label") val streamLabel: String = "HD",
    @field:b_2("thumbnail_url") val thumbnailUrl: String = "",
    @field:b_2("poster_url")   val posterUrl: String = ""
)
