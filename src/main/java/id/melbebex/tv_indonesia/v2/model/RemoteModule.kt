/*
 * A titled module pointing at a web URL, enabled by default unlike the banner.
 */
package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

data class RemoteModule(
    @field:SerializedName("id") val id: String = "",
    @field:SerializedName("title") val title: String = "",
    @field:SerializedName("web_url") val webUrl: String = "",
    @field:SerializedName("enabled") val enabled: Boolean = true
)
