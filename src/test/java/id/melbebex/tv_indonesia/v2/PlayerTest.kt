/*
 * Exercises PlayerActivity under Robolectric against TestApi's local server. Before each test the
 * routes are reset, ok.m3u8 and seg.ts are served as a one-segment HLS stream, and ChannelCache is
 * seeded, because onCreate reads the cache for the grid and the banner. A test usually sets a
 * channels/<id> route to a detail JSON and opens the player with the extras the main screen
 * passes. It then calls TestApi.waitFor, which runs the paused main looper until the detail load
 * and ExoPlayer's callbacks have settled.
 */
package id.melbebex.tv_indonesia.v2

import android.content.Intent
import android.view.View
import app.imageloader.ChannelCache
import app.tvlist.GridChannelViewHolder
import com.google.android.material.chip.Chip
import id.melbebex.tv_indonesia.v2.model.ChannelDetailV2
import id.melbebex.tv_indonesia.v2.model.PlayerBannerConfig
import id.melbebex.tv_indonesia.v2.model.TvChannelV2
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = TestApi.start()

        /** One MPEG-TS segment: a PAT and a PMT declaring an ID3 metadata stream. */
        val segment = ByteArray(2 * 188) { 0xFF.toByte() }.also { ts ->
            fun packet(at: Int, pid: Int, section: IntArray) {
                // The five leading bytes are the packet header plus a zero pointer field, with the
                // pid's top bits or-ed into the second byte; every byte of the 188-byte slot not
                // written here keeps the 0xFF fill.
                val head = intArrayOf(0x47, 0x40 or (pid shr 8), pid and 0xFF, 0x10, 0x00) + section
                head.forEachIndexed { i, b -> ts[at + i] = b.toByte() }
                // A CRC-32 taken most significant bit first with the polynomial 0x04C11DB7,
                // starting from all ones and with no final inversion; a negative Int means the top
                // bit is set, so that bit is shifted out and the polynomial folded in.
                var crc = -1
                // The CRC covers only the section bytes, skipping the header and the pointer
                // field.
                for (i in at + 5 until at + head.size) {
                    crc = crc xor ((ts[i].toInt() and 0xFF) shl 24)
                    repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
                }
                // The CRC is appended right after the section, highest byte first: k = 0 writes
                // crc ushr 24.
                for (k in 0..3) ts[at + head.size + k] = (crc ushr (24 - 8 * k)).toByte()
            }
            // One packet per 188-byte slot: the first table at offset 0 with pid 0, the second at
            // offset 188 with pid 0x100.
            packet(0, 0, intArrayOf(0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE1, 0x00))
            packet(188, 0x100, intArrayOf(0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x01, 0xF0, 0x00, 0x15, 0xE1, 0x01, 0xF0, 0x00))
        }
    }

    /**
     * Channel 11 is the one open() plays by default, so the grid of other channels should hold
     * only Sport One, the paid one.
     */
    private val channels = listOf(
        TvChannelV2("11", "Metro News", thumbnailUrl = "", posterUrl = ""),
        TvChannelV2("21", "Sport One", isPaid = "1", thumbnailUrl = "", posterUrl = ""),
    )

    @Before
    fun reset() {
        // reset keeps only the config and categories routes, so a channels/<id> route a test does
        // not set answers 404.
        TestApi.reset()
        // A finished playlist with one two-second segment; seg.ts is relative, so the player
        // fetches it from the same /api/ directory, which the next route serves.
        TestApi.routes["ok.m3u8"] =
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg.ts\n#EXT-X-ENDLIST\n"
        TestApi.routes["seg.ts"] = segment
        // These are set before any activity is built, since onCreate fills the grid and banner
        // from the cache; an empty banner list keeps the banner hidden.
        ChannelCache.channels = channels
        ChannelCache.playerBanners = emptyList()
    }

    /**
     * The main stream is labelled HD and sends X-Token: abc, and its one extra source, Cadangan,
     * sends no headers. A drm_type of none keeps playServer off the ClearKey path, and hls gives
     * both sources the M3U8 mime type.
     */
    private fun detail(id: String, streamUrl: String, extraUrl: String) = """{"live_tv_id":"$id","tv_name":"Metro News",
        "stream_from":"hls","stream_label":"HD","stream_url":"$streamUrl","drm_type":"none","lKey":"",
        "custom_headers":{"X-Token":"abc"},"additional_media_source":[{"label":"Cadangan","url":"$extraUrl",
        "source":"hls","drm_type":"none","lKey":"","custom_headers":{}}]}"""

    /**
     * setup() takes the activity through create, start and resume, so the ad, banner, grid and
     * first detail request all begin here; is_paid 0 makes AdsManager.show get false.
     */
    private fun open(id: String = "11"): PlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("live_tv_id", id).putExtra("tv_name", "Metro News").putExtra("is_paid", "0")
            .putExtra("share_text", "Nonton TV").putExtra("share_url", "https://tv.test/app")
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /**
     * Chips are read in layout order, which bindChannelDetail makes the order of servers.
     */
    private fun chips(player: PlayerActivity) =
        (0 until player.binding.serverChips.childCount).map { player.binding.serverChips.getChildAt(it) as Chip }

    @Test
    fun channelTapOnTheMainListOpensThePlayer() {
        val main = TestApi.openMain()
        main.adapter.onChannelClick(main.adapter.items.filterIsInstance<app.tvlist.ChannelItem>().first().channel)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // ironsource_key is expected as an empty string, because the served config's key is empty.
        assertEquals(listOf("11", "Metro News", "0", "", "Nonton TV", "https://tv.test/app"),
            listOf("live_tv_id", "tv_name", "is_paid", "ironsource_key", "share_text", "share_url").map { intent.getStringExtra(it) })
    }

    @Test
    fun playsTheFirstServerWithItsHeaders() {
        // Both servers point at the working playlist, so the first one plays and no fallback
        // happens.
        TestApi.routes["channels/11"] = detail("11", TestApi.url("ok.m3u8"), TestApi.url("ok.m3u8"))
        val player = open()
        TestApi.waitFor { player.binding.statusText.text == "Sedang diputar • HD" }
        assertEquals(listOf("HD", "Cadangan"), chips(player).map { it.text.toString() })
        assertTrue(chips(player)[0].isChecked)
        // The header reaches the first playlist fetch, which belongs to the first server;
        // setDefaultRequestProperties adds it to every request that server's data source makes.
        assertEquals("abc", TestApi.requests.first { it.path!!.endsWith("ok.m3u8") }.getHeader("X-Token"))
        assertEquals(View.GONE, player.binding.loadingView.visibility)
    }

    @Test
    fun failingServersFallBackToTheNextThenGiveUp() {
        // Neither gone.m3u8 nor gone2.m3u8 has a route, so both playlists answer 404.
        TestApi.routes["channels/11"] = detail("11", TestApi.url("gone.m3u8"), TestApi.url("gone2.m3u8"))
        val player = open()
        // The expected sequence is: server 0 fails, the player moves to server 1 and checks its
        // chip, that one fails too, and with no server left the status and a toast report the
        // fault.
        TestApi.waitFor { player.binding.statusText.text.startsWith("Saluran sedang gangguan") }
        assertTrue(chips(player)[1].isChecked)
        assertEquals(1, player.selectedServer)
        // This confirms the second server was really requested, not just selected.
        assertTrue(TestApi.requests.any { it.path!!.endsWith("gone2.m3u8") })
        assertEquals("Saluran sedang gangguan, silakan coba server lain.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedDetailLoadShowsItsMessage() {
        val player = open("404")
        // Both the pull-to-refresh spinner and the loading view must clear before the message is
        // checked.
        TestApi.waitFor { !player.binding.swipeRefresh.isRefreshing && player.binding.loadingView.visibility == View.GONE }
        assertEquals("Gagal memuat saluran. Periksa koneksi internet Anda.", player.binding.statusText.text)
    }

    @Test
    fun detailWithoutExtraSourcesMakesOneServer() {
        // The player is opened on a channel with no detail route, so the only detail bound is the
        // one passed here.
        val player = open("404")
        // The test thread is Robolectric's main thread; with only the detail's own stream, servers
        // holds one entry.
        PlayerActivity.bindChannelDetail(player, ChannelDetailV2("11", "Metro News", streamLabel = "SD", streamUrl = TestApi.url("ok.m3u8")))
        assertEquals(listOf("SD"), chips(player).map { it.text.toString() })
        assertTrue(chips(player)[0].isChecked)
    }

    @Test
    fun buttonsShareReportAndClose() {
        val player = open()
        player.binding.shareButton.performClick()
        // The share button starts a chooser, and the text intent sits inside it as EXTRA_INTENT.
        val share = shadowOf(player).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Yuk nonton Metro News di TV Indonesia!\nNonton TV\nhttps://tv.test/app", share.getStringExtra(Intent.EXTRA_TEXT))

        // The first run has the report route answer 200 and the second has it absent and answer
        // 404; both runs expect the same thank-you toast.
        for (served in listOf(true, false)) {
            if (served) TestApi.routes["report-dead-channel"] = "" else TestApi.routes.remove("report-dead-channel")
            ShadowToast.reset()
            player.binding.reportButton.performClick()
            // The button is disabled while the report is in flight and enabled again once it ends,
            // whichever way it ends.
            assertTrue(!player.binding.reportButton.isEnabled)
            TestApi.waitFor { player.binding.reportButton.isEnabled }
            assertEquals("Terima kasih! Laporan channel mati sudah dikirim.", ShadowToast.getTextOfLatestToast())
        }
        val report = TestApi.requests.first { it.path!!.endsWith("report-dead-channel") }
        // The report is form-encoded from the intent's id and name, with the space as %20.
        assertEquals("live_tv_id=11&tv_name=Metro%20News", report.body.readUtf8())

        player.binding.closeButton.performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun otherChannelsLeaveOutTheCurrentOneAndATapSwitches() {
        val player = open()
        val grid = player.binding.otherChannelsList
        // This waits for the grid's layout, which lists only Sport One because Metro News is the
        // channel playing.
        TestApi.waitFor { grid.childCount == 1 }
        (grid.findViewHolderForAdapterPosition(0) as GridChannelViewHolder).binding.root.performClick()
        // A tap switches channel in place: liveTvId and the title change at once, and the detail
        // for 21 is requested afterwards.
        assertEquals("21", player.liveTvId)
        assertEquals("Sport One", player.binding.channelNameText.text)
        TestApi.waitFor { TestApi.requests.any { it.path!!.endsWith("channels/21") } }
        // After the switch the grid again leaves out the channel playing, so only Metro News
        // remains.
        assertEquals(listOf("Metro News"), (grid.adapter as app.tvlist.ChannelAdapter).items.map { (it as TvChannelV2).tvName })
    }

    @Test
    fun bannerOpensItsActionUrlOrSaysItCannot() {
        assertEquals(View.GONE, open().binding.bannerImage.visibility)
        // The first banner is disabled, so loadBanner picks the second.
        ChannelCache.playerBanners = listOf(
            PlayerBannerConfig("", "https://off.test/", false),
            PlayerBannerConfig("", "https://promo.test/", true),
        )
        val player = open()
        assertEquals(View.VISIBLE, player.binding.bannerImage.visibility)
        player.binding.bannerImage.performClick()
        assertEquals("https://promo.test/", shadowOf(player).nextStartedActivity.dataString)

        // From here Robolectric throws ActivityNotFoundException for any intent nothing resolves,
        // so the next tap takes the failure path and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        player.binding.bannerImage.performClick()
        assertEquals("Tidak dapat membuka tautan.", ShadowToast.getTextOfLatestToast())
    }
}
