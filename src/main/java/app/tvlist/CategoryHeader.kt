/*
 * Header row of the channel list that carries only its title text.
 */
package app.tvlist

data class CategoryHeader(
    val title: String
) : ChannelListItem()
