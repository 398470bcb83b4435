package id.melbebex.tv_indonesia.v2.model

import json.JsonField

/**
 * Channel detail with stream settings and additional media sources.
 */
data class ChannelDetailV2(
    @JsonField("live_tv_id")
    val liveTvId: String,
    @JsonField("tv_name")
    val tvName: String,
    @JsonField("stream_from")
    val streamFrom: String = "hls",
    @JsonField("stream_label")
    val streamLabel: String = "HD",
    @JsonField("encrypted")
    val encrypted: Boolean = true,
    @JsonField("stream_url")
    val streamUrl: String = "",
    @JsonField("drm_type")
    val drmType: String = "none",
    @JsonField("lKey")
    val lKey: String = "",
    @JsonField("custom_headers")
    val customHeaders: Map<String, String> = emptyMap(),
    @JsonField("client_name")
    val clientName: String = "",
    /**
     * Additional media sources.
     */
    @JsonField("additional_media_source")
    val additionalMediaSource: List<MediaSourceV2> = emptyList(),
    @JsonField("thumbnail_url")
    val thumbnailUrl: String = "",
    @JsonField("poster_url")
    val posterUrl: String = "",
    @JsonField("description")
    val description: String = ""
)
