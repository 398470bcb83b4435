/*
 * One channel entry; only liveTvId and tvName lack defaults.
 */
package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

data class TvChannelV2(
    @field:SerializedName("live_tv_id") val liveTvId: String,
    @field:SerializedName("tv_name")    val tvName: String,
    @field:SerializedName("slug")       val slug: String = "",
    @field:SerializedName("is_paid")    val isPaid: String = "0",
    @field:SerializedName("stream_from") val streamFrom: String = "hls",
    @field:SerializedName("stream_label") val streamLabel: String = "HD",
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String = "",
    @field:SerializedName("poster_url")   val posterUrl: String = ""
)
