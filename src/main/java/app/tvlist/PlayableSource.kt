/*
 * One playable server entry: its label, stream URL, source type, DRM type, lKey and request
 * headers.
 */
package app.tvlist

data class PlayableSource(
    val label: String,
    val url: String,
    val sourceType: String,
    val drmType: String,
    val lKey: String,
    val headers: Map<String, String>,
)
