/*
 * Returns a span of 3 for positions where activity.adapter.getItemViewType gives 0, and 1
 * otherwise.
 */
package app.tvlist

import androidx.recyclerview.widget.GridLayoutManager
import id.melbebex.tv_indonesia.v2.ui.MainActivity

class CategorySpanLookup(
    private val activity: MainActivity,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (activity.adapter.getItemViewType(position) == 0) 3 else 1
    }
}
