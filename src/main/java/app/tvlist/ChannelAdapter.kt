/*
 * RecyclerView adapter for TV channels with two layouts, fixed at construction: a sectioned list
 * mixing category headers and channel rows, or a plain grid of channels. Callers fill the public
 * items list with the element type that matches the mode. Binding sets the channel name, starts a
 * Coil load of the thumbnail or poster into the row image, and installs a ClickHandler that routes
 * taps to onChannelClick.
 */
package app.tvlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import id.melbebex.tv_indonesia.v2.databinding.ChannelGridItemBinding
import id.melbebex.tv_indonesia.v2.databinding.ChannelItemBinding
import id.melbebex.tv_indonesia.v2.databinding.HeaderBinding
import id.melbebex.tv_indonesia.v2.model.TvChannelV2

class ChannelAdapter private constructor(
    private val mode: Int,
    val onChannelClick: (TvChannelV2) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** [ChannelListItem]s in the sectioned mode, plain [TvChannelV2]s in the grid mode. */
    val items = ArrayList<Any>()

    /**
     * The single-argument constructor selects sectioned mode 0.
     */
    constructor(onChannelClick: (TvChannelV2) -> Unit) : this(0, onChannelClick)

    /** Creates the adapter in grid mode; [marker] only selects this constructor. */
    constructor(onChannelClick: (TvChannelV2) -> Unit, marker: Byte) : this(1, onChannelClick)

    /**
     * Sectioned mode maps headers to view type 0 and channels to 1; grid mode gives every row the
     * default type.
     */
    override fun getItemViewType(position: Int): Int = when (mode) {
        0 -> when (items[position] as ChannelListItem) {
            is CategoryHeader -> 0
            is ChannelItem -> 1
        }
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mode == 0) {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                CategoryViewHolder(HeaderBinding.inflate(inflater, parent, false))
            } else {
                ChannelViewHolder(this, ChannelItemBinding.inflate(inflater, parent, false))
            }
        }
        return GridChannelViewHolder(
            this,
            ChannelGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mode == 0) {
            when (val item = items[position] as ChannelListItem) {
                is CategoryHeader -> {
                    holder as CategoryViewHolder
                    holder.binding.title.text = item.title
                }
                is ChannelItem -> {
                    holder as ChannelViewHolder
                    val channel = item.channel
                    holder.binding.title.text = channel.tvName

                    // Falls back to posterUrl when thumbnailUrl is null or blank, e.g. a thumbnail
                    // of "   " with a poster set loads the poster.
                    val imageUrl = channel.thumbnailUrl.takeIf { !it.isNullOrBlank() } ?: channel.posterUrl
                    val thumb: ImageView = holder.binding.ivThumb
                    val imageLoader = Coil.imageLoader(thumb.context)
                    val request = ImageRequest.Builder(thumb.context)
                        .data(imageUrl)
                        .target(thumb)
                        .build()
                    // The load is asynchronous through the shared Coil loader, so the image
                    // arrives after binding returns.
                    imageLoader.enqueue(request)

                    // A new listener is made on every bind, so a recycled view always reports the
                    // channel it currently shows.
                    holder.binding.root.setOnClickListener(ClickHandler(holder.adapter, channel, 0))
                }
            }
            return
        }
        holder as GridChannelViewHolder
        val channel = items[position] as TvChannelV2
        holder.binding.title.text = channel.tvName

        val imageUrl = channel.thumbnailUrl.takeIf { !it.isNullOrBlank() } ?: channel.posterUrl
        val thumb: ImageView = holder.binding.ivThumb
        val imageLoader = Coil.imageLoader(thumb.context)
        val request = ImageRequest.Builder(thumb.context)
            .data(imageUrl)
            .target(thumb)
            .build()
        imageLoader.enqueue(request)

        // ClickHandler has no branch for mode 3, so it falls to the default, which calls
        // onChannelClick just as mode 0 does.
        holder.binding.root.setOnClickListener(ClickHandler(holder.adapter, channel, 3))
    }

    override fun getItemCount(): Int = items.size
}
