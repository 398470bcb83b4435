/*
 * Describes one playable stream; each field has a default, so an empty entry means an hls source
 * labelled Backup with drm_type none.
 */
package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

data class MediaSourceV2(
    @field:SerializedName("label") val label: String = "Backup",
    @field:SerializedName("url") val url: String = "",
    @field:SerializedName("source") val source: String = "hls",
    @field:SerializedName("drm_type") val drmType: String = "none",
    @field:SerializedName("lKey") val lKey: String = "",
    @field:SerializedName("custom_headers") val customHeaders: Map<String, String> = emptyMap()
)
