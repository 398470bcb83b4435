/*
 * Plays one channel. onCreate binds the layout, wires the buttons, pull-to-refresh and the grid of
 * other channels, shows an ad and the banner, and connects. connectChannel loads the channel's
 * detail, bindChannelDetail turns its stream and extra sources into server chips, and playServer
 * plays one server on ExoPlayer with its headers and ClearKey DRM. PlayerEventListener moves on to
 * the next server when one fails. The player is released when the screen goes.
 */
package id.melbebex.tv_indonesia.v2.ui

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.AdsManager
import app.imageloader.ChannelCache
import app.tvlist.ChannelAdapter
import app.tvlist.ClickHandler
import app.tvlist.PlayableSource
import app.tvlist.PlayerActionLambda
import app.tvlist.PlayerClickListener
import app.tvlist.PlayerEventListener
import app.tvlist.SourceClickListener
import app.tvlist.loadChannelDetail
import coil.Coil
import coil.request.ImageRequest
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.material.chip.Chip
import id.melbebex.tv_indonesia.v2.R
import id.melbebex.tv_indonesia.v2.databinding.PlayerBinding
import id.melbebex.tv_indonesia.v2.model.ChannelDetailV2
import kotlinx.coroutines.launch

class PlayerActivity : AppCompatActivity() {
    lateinit var binding: PlayerBinding
    var liveTvId = ""
    var tvName = ""
    var shareText = ""
    var shareUrl = ""
    var servers: List<PlayableSource> = emptyList()
    var selectedServer = 0
    private var player: ExoPlayer? = null
    private lateinit var otherChannels: ChannelAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_player, null, false)

        fun <T : View> find(id: Int): T = view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        binding = PlayerBinding(
            view as LinearLayout,
            find(R.id.playerView),
            find(R.id.loadingView),
            find(R.id.channelNameText),
            find(R.id.shareButton),
            find(R.id.reportButton),
            find(R.id.closeButton),
            find(R.id.statusText),
            find(R.id.serverChips),
            find(R.id.bannerImage),
            find(R.id.swipeRefresh),
            find(R.id.otherChannelsList),
        )
        setContentView(binding.root)

        liveTvId = intent.getStringExtra("live_tv_id").orEmpty()
        tvName = intent.getStringExtra("tv_name").orEmpty()
        shareText = intent.getStringExtra("share_text").orEmpty()
        shareUrl = intent.getStringExtra("share_url").orEmpty()
        binding.channelNameText.text = tvName

        binding.closeButton.setOnClickListener(PlayerClickListener(this, 0))
        binding.shareButton.setOnClickListener(PlayerClickListener(this, 1))
        binding.reportButton.setOnClickListener(PlayerClickListener(this, 2))
        binding.swipeRefresh.setOnRefreshListener { connectChannel(liveTvId) }

        otherChannels = ChannelAdapter(PlayerActionLambda(1, this)::invoke, 0)
        binding.otherChannelsList.layoutManager = GridLayoutManager(this, 3)
        binding.otherChannelsList.adapter = otherChannels

        // The key comes from the main screen's config; the cooldown it set stays.
        AdsManager.init(this, intent.getStringExtra("ironsource_key"), AdsManager.intervalMs / 1000)
        loadBanner()
        AdsManager.show(this, intent.getStringExtra("is_paid") == "1")
        refreshOtherChannels()
        connectChannel(liveTvId)
    }

    /** Shows the first enabled player banner, whose tap opens its action URL; hidden when none. */
    fun loadBanner() {
        val banner = ChannelCache.playerBanners.firstOrNull { it.enabled }
        if (banner == null) {
            binding.bannerImage.visibility = View.GONE
            return
        }
        binding.bannerImage.visibility = View.VISIBLE
        Coil.imageLoader(this).enqueue(ImageRequest.Builder(this).data(banner.bannerUrl).target(binding.bannerImage).build())
        binding.bannerImage.setOnClickListener(ClickHandler(this, banner, 2))
    }

    /** Fills the grid with the cached channels other than the one playing. */
    fun refreshOtherChannels() {
        otherChannels.items.clear()
        otherChannels.items.addAll(ChannelCache.channels.filter { it.liveTvId != liveTvId })
        otherChannels.notifyDataSetChanged()
    }

    fun connectChannel(id: String) {
        binding.loadingView.visibility = View.VISIBLE
        lifecycleScope.launch { loadChannelDetail(id, this@PlayerActivity) }
    }

    /** Plays [source] in a new player, with its headers on every request and its DRM. */
    fun playServer(source: PlayableSource) {
        player?.release()
        binding.loadingView.visibility = View.VISIBLE
        val dataSourceFactory = DefaultHttpDataSource.Factory().setDefaultRequestProperties(source.headers)
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        if (source.drmType == "clearkey") {
            // lKey is "<key id>:<key>" in hex; ClearKey takes both base64url-encoded in a JSON key set.
            val (keyId, key) = source.lKey.split(":").map { hex ->
                val bytes = hex.trim().chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            }
            val keySet = """{"keys":[{"kty":"oct","k":"$key","kid":"$keyId"}],"type":"temporary"}"""
            val drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(LocalMediaDrmCallback(keySet.toByteArray()))
            mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
        }
        val mediaItem = MediaItem.Builder().setUri(source.url)
        when (source.sourceType) {
            "hls" -> mediaItem.setMimeType(MimeTypes.APPLICATION_M3U8)
            "dash" -> mediaItem.setMimeType(MimeTypes.APPLICATION_MPD)
        }
        val newPlayer = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        newPlayer.addListener(PlayerEventListener(this, source))
        newPlayer.setMediaItem(mediaItem.build())
        newPlayer.playWhenReady = true
        newPlayer.prepare()
        binding.playerView.player = newPlayer
        player = newPlayer
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        /** Makes the servers from the detail's own stream and its extra sources, and plays the first. */
        fun bindChannelDetail(activity: PlayerActivity, detail: ChannelDetailV2) {
            activity.servers = listOf(
                PlayableSource(
                    detail.streamLabel, detail.streamUrl, detail.streamFrom,
                    detail.drmType, detail.lKey, detail.customHeaders,
                ),
            ) + detail.additionalMediaSource.map {
                PlayableSource(it.label, it.url, it.source, it.drmType, it.lKey, it.customHeaders)
            }
            activity.selectedServer = 0
            activity.binding.serverChips.removeAllViews()
            activity.servers.forEachIndexed { index, source ->
                val chip = Chip(activity)
                chip.text = source.label
                chip.isCheckable = true
                chip.setOnClickListener(SourceClickListener(activity, index, source))
                activity.binding.serverChips.addView(chip)
            }
            (activity.binding.serverChips.getChildAt(0) as Chip).isChecked = true
            activity.playServer(activity.servers[0])
        }
    }
}
