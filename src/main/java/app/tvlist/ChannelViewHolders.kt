/*
 * ChannelAdapter's view holders; the channel holders keep the adapter their taps report to.
 */
package app.tvlist

import androidx.recyclerview.widget.RecyclerView
import id.melbebex.tv_indonesia.v2.databinding.ChannelGridItemBinding
import id.melbebex.tv_indonesia.v2.databinding.ChannelItemBinding
import id.melbebex.tv_indonesia.v2.databinding.HeaderBinding

/**
 * Holds only a category header row's binding.
 */
class CategoryViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Holds a list-layout channel row's binding together with the ChannelAdapter passed in when the
 * holder is made.
 */
class ChannelViewHolder(val adapter: ChannelAdapter, val binding: ChannelItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * The same pairing for the grid layout; its binding wraps the same item_channel views as the list
 * row, under its own type.
 */
class GridChannelViewHolder(val adapter: ChannelAdapter, val binding: ChannelGridItemBinding) :
    RecyclerView.ViewHolder(binding.root)
