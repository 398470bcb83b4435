/*
 * Returns a span of 3 for positions where activity.adapter.c gives 0, and 1 otherwise.
 */
package app.tvlist

import id.melbebex.tv_indonesia.v2.ui.MainActivity

class CategorySpanLookup(
    private val activity: MainActivity,
) : e0.g_2() {
    override fun j(position: Int): Int {
        return if (activity.adapter.c(position) == 0) 3 else 1
    }
}
