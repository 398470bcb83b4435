/*
 * PlayerActivity's views (layout activity_player).
 */
package id.melbebex.tv_indonesia.v2.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup

/**
 * Plain holder filled by PlayerActivity.onCreate, where a missing id throws NullPointerException
 * naming it. loadingView shows while connecting or preparing a server. bannerImage holds the first
 * enabled player banner or is gone, and otherChannelsList is the three-column grid of the other
 * channels.
 */
class PlayerBinding(
    val root: LinearLayout,
    val playerView: StyledPlayerView,
    val loadingView: View,
    val channelNameText: TextView,
    val shareButton: MaterialButton,
    val reportButton: MaterialButton,
    val closeButton: MaterialButton,
    val statusText: TextView,
    val serverChips: ChipGroup,
    val bannerImage: ImageView,
    val swipeRefresh: SwipeRefreshLayout,
    val otherChannelsList: RecyclerView,
)
