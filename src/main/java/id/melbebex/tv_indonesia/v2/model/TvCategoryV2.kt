/*
 * Category of channels: id and title have no default, while description and channels default to
 * empty.
 */
package id.melbebex.tv_indonesia.v2.model

import t2.b_2

data class TvCategoryV2(
    @field:b_2("live_tv_category_id") val categoryId: String,
    @field:b_2("title") val title: String,
    @field:b_2("description") val description: String = "",
    @field:b_2("channels") val channels: List<TvChannelV2> = emptyList()
)
