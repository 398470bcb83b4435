/*
 * A titled module pointing at a web URL, enabled by default unlike the banner.
 */
package id.melbebex.tv_indonesia.v2.model

import t2.b_2

data class RemoteModule(
    @field:b_2("id") val id: String = "",
    @field:b_2("title") val title: String = "",
    @field:b_2("web_url") val webUrl: String = "",
    @field:b_2("enabled") val enabled: Boolean = true
)
