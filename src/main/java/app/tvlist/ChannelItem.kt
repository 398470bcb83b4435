/*
 * Channel row of the list that wraps one TvChannelV2 as a ChannelListItem.
 */
package app.tvlist

import id.melbebex.tv_indonesia.v2.model.TvChannelV2

data class ChannelItem(
    val channel: TvChannelV2
) : ChannelListItem()
