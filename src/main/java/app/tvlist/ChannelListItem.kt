/*
 * A row of ChannelAdapter's sectioned list: a CategoryHeader or a ChannelItem.
 */
package app.tvlist

sealed class ChannelListItem
