/*
 * GridLayoutManager.SpanSizeLookup under its obfuscated name: j(position) is getSpanSize, and an
 * adapter's c(position) is its getItemViewType.
 */
package e0

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class g_2 : GridLayoutManager.SpanSizeLookup() {
    abstract fun j(position: Int): Int

    override fun getSpanSize(position: Int): Int = j(position)

    protected fun RecyclerView.Adapter<*>.c(position: Int): Int = getItemViewType(position)
}
