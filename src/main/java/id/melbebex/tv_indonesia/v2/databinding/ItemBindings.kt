/*
 * Views of ChannelAdapter's rows: a category header, a channel in the list and a channel in the
 * grid. Both channel rows use layout item_channel.
 */
package id.melbebex.tv_indonesia.v2.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import id.melbebex.tv_indonesia.v2.R

/**
 * The header layout is a single TextView, so root and title are the same view.
 */
class HeaderBinding(val root: TextView, val title: TextView) {
    companion object {
        /**
         * With attach true, inflate returns the parent rather than the inflated row, so the cast
         * holds only when attach is false or the parent is null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): HeaderBinding {
            val root = inflater.inflate(R.layout.item_header, parent, attach) as TextView
            return HeaderBinding(root, root)
        }
    }
}

class ChannelItemBinding(val root: View, val title: TextView, val ivThumb: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ChannelItemBinding {
            // Both views are found by id; a missing id yields null, which fails the constructor's
            // non-null parameters.
            val root = inflater.inflate(R.layout.item_channel, parent, attach)
            return ChannelItemBinding(root, root.findViewById(R.id.title), root.findViewById(R.id.ivThumb))
        }
    }
}

class ChannelGridItemBinding(val root: View, val title: TextView, val ivThumb: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ChannelGridItemBinding {
            // Inflates through the list row's binding, so grid and list rows share the
            // item_channel layout and its views, and differ only in binding type.
            val row = ChannelItemBinding.inflate(inflater, parent, attach)
            return ChannelGridItemBinding(row.root, row.title, row.ivThumb)
        }
    }
}
