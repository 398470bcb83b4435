/*
 * Describes one playable stream; each field has a default, so an empty entry means an hls source
 * labelled Backup with drm_type none.
 */
package id.melbebex.tv_indonesia.v2.model

import t2.b_2

data class MediaSourceV2(
    @field:b_2("label") val label: String = "Backup",
    @field:b_2("url") val url: String = "",
    @field:b_2("source") val source: String = "hls",
    @field:b_2("drm_type") val drmType: String = "none",
    @field:b_2("lKey") val lKey: String = "",
    @field:b_2("custom_headers") val customHeaders: Map<String, String> = emptyMap()
)
