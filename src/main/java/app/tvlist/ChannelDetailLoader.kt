/*
 * Fetches one channel's detail and passes it to PlayerActivity.bindChannelDetail. A failure in
 * fetching or binding hides the loading view and shows a connection message, and the refresh
 * spinner always stops.
 */
package app.tvlist

import android.view.View
import app.network.ApiHolder
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity

suspend fun loadChannelDetail(channelId: String, activity: PlayerActivity) {
    try {
        val result = ApiHolder.api.getChannelDetail(channelId)
        PlayerActivity.bindChannelDetail(activity, result)
    } catch (e: Exception) {
        activity.binding.loadingView.visibility = View.GONE
        activity.binding.statusText.text = "Gagal memuat saluran. Periksa koneksi internet Anda."
    } finally {
        activity.binding.swipeRefresh.isRefreshing = false
    }
}
