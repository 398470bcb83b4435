package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Channel detail with stream settings and additional media sources.
 */
data class ChannelDetailV2(
    @SerializedName("live_tv_id")
    val liveTvId: String,
    @SerializedName("tv_name")
    val tvName: String,
    @SerializedName("stream_from")
    val streamFrom: String = "hls",
    @SerializedName("stream_label")
    val streamLabel: String = "HD",
    @SerializedName("encrypted")
    val encrypted: Boolean = true,
    @SerializedName("stream_url")
    val streamUrl: String = "",
    @SerializedName("drm_type")
    val drmType: String = "none",
    @SerializedName("lKey")
    val lKey: String = "",
    @SerializedName("custom_headers")
    val customHeaders: Map<String, String> = emptyMap(),
    @SerializedName("client_name")
    val clientName: String = "",
    /**
     * Additional media sources.
     */
    @SerializedName("additional_media_source")
    val additionalMediaSource: List<MediaSourceV2> = emptyList(),
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String = "",
    @SerializedName("poster_url")
    val posterUrl: String = "",
    @SerializedName("description")
    val description: String = ""
)
