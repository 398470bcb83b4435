/*
 * Category of channels: id and title have no default, while description and channels default to
 * empty.
 */
package id.melbebex.tv_indonesia.v2.model

import com.google.gson.annotations.SerializedName

data class TvCategoryV2(
    @field:SerializedName("live_tv_category_id") val categoryId: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("description") val description: String = "",
    @field:SerializedName("channels") val channels: List<TvChannelV2> = emptyList()
)
