/*
 * Robolectric tests of MainActivity against TestApi's local server, which starts once for the
 * class, with TestApi.reset run before each test. Most tests open the screen through
 * TestApi.openMain. They then read the adapter's rows, the module chips, the shared caches or the
 * intents the activity starts. Together they cover the first load filling ChannelCache and
 * AdsManager from the config, and a load that fails. They also cover search with pull-to-refresh,
 * the module web screen, the share and Facebook buttons, and the banner and ad cooldown.
 */
package id.melbebex.tv_indonesia.v2

import android.content.Intent
import android.widget.ImageButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads2.AdsManager
import app.imageloader.ChannelCache
import app.tvlist.CategoryHeader
import app.tvlist.ChannelItem
import com.google.android.material.chip.Chip
import com.ironsource.mediationsdk.IronSourceBannerLayout
import id.melbebex.tv_indonesia.v2.ui.MainActivity
import id.melbebex.tv_indonesia.v2.ui.RemoteModuleWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = TestApi.start()
    }

    @Before
    fun reset() = TestApi.reset()

    /**
     * Flattens rows to strings, giving a channel's name or a header's title.
     */
    private fun rows(main: MainActivity) =
        main.adapter.items.map { if (it is ChannelItem) it.channel.tvName else (it as CategoryHeader).title }

    /**
     * Reads the chip group's children in order; each one must be a Chip.
     */
    private fun chips(main: MainActivity) =
        (0 until main.binding.chipGroup.childCount).map { main.binding.chipGroup.getChildAt(it) as Chip }

    @Test
    fun loadFillsTheCacheAndAppliesTheConfig() {
        val main = TestApi.openMain()
        assertEquals(listOf("Metro News", "Kabar TV", "Sport One"), ChannelCache.channels.map { it.tvName })
        // single() also asserts that exactly one player banner was loaded.
        assertEquals("https://promo.test/", ChannelCache.playerBanners.single().actionUrl)
        assertTrue(AdsManager.initialized)
        // init takes the interval in seconds and stores it in milliseconds, as PlayerActivity's
        // intervalMs / 1000 shows, so 30 seconds becomes 30_000.
        assertEquals(30_000L, AdsManager.intervalMs)
        // Only enabled modules with a non-blank url become chips.
        assertEquals(listOf("Jadwal"), chips(main).map { it.text.toString() })
        assertEquals(android.view.View.VISIBLE, main.binding.chipScroll.visibility)
    }

    @Test
    fun failedLoadShowsAToastAndStopsTheSpinner() {
        // Without this route the categories request fails, which is the error path under test.
        TestApi.routes.remove("categories")
        var uncaught: Throwable? = null
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Collects any exception that escapes to this thread while the screen opens, so the test
        // can assert that none did.
        thread.setUncaughtExceptionHandler { _, e -> uncaught = e }
        val main = TestApi.openMain()
        // Puts the original handler back before the asserts, so a failing assert doesn't leave
        // this handler installed.
        thread.uncaughtExceptionHandler = handler
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Gagal memuat data: "))
        assertFalse(main.binding.swipeRefresh.isRefreshing)
        assertEquals(null, uncaught)
    }

    @Test
    fun searchFiltersByNameAndPullToRefreshReloadsKeepingIt() {
        val main = TestApi.openMain()
        // Case and outer spaces don't matter. "  KABAR " is trimmed by the watcher and still
        // matches Kabar TV. Its Berita header comes along, and the Olahraga section, left empty,
        // is dropped.
        main.binding.etSearch.setText("  KABAR ")
        assertEquals(listOf("Berita", "Kabar TV"), rows(main))
        main.binding.etSearch.setText("zzz")
        // With no match, no headers remain either.
        assertEquals(emptyList<String>(), rows(main))

        main.binding.etSearch.setText("kabar")
        // The reloaded data renames Sport One so that it now matches the search text kept in the
        // field.
        TestApi.routes["categories"] = TestApi.categories.replace("Sport One", "Kabar Sport")
        // The listener is read from the private mListener field and called directly, as a user's
        // pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(main.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        // The spinner is on right after the call, while the reload is still pending.
        assertTrue(main.binding.swipeRefresh.isRefreshing)
        TestApi.waitFor { !main.binding.swipeRefresh.isRefreshing }
        // The search "kabar" still applies after the reload, so Kabar Sport now shows under
        // Olahraga.
        assertEquals(listOf("Berita", "Kabar TV", "Olahraga", "Kabar Sport"), rows(main))

        main.binding.etSearch.setText("")
        // Clearing the search brings back all five rows: two headers and three channels.
        assertEquals(5, rows(main).size)
    }

    @Test
    fun moduleChipOpensTheWebScreenWhoseToolbarCloses() {
        val main = TestApi.openMain()
        // The only chip is Jadwal, as the first test shows, and clicking it must start
        // RemoteModuleWebActivity.
        chips(main).single().performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RemoteModuleWebActivity::class.java.name, intent.component!!.className)

        // The web screen is built from the started intent, so its title and URL come from the
        // chip's module.
        val web = Robolectric.buildActivity(RemoteModuleWebActivity::class.java, intent).setup().get()
        val toolbar = web.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar)
        assertEquals("Jadwal", toolbar.title)
        assertEquals("https://modul.test/jadwal", shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // The click above was on the toolbar's only ImageButton, its navigation icon, which must
        // finish the screen.
        assertTrue(web.isFinishing)
    }

    @Test
    fun shareAndFacebookButtons() {
        val main = TestApi.openMain()
        // button1 shares: the chooser wraps a send intent whose text is the share text and the
        // share URL joined by a newline.
        main.binding.button1.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Nonton TV\nhttps://tv.test/app", share.getStringExtra(Intent.EXTRA_TEXT))

        // button opens the Facebook page URL from the config.
        main.binding.button.performClick()
        assertEquals("https://facebook.test/tv", shadowOf(main).nextStartedActivity.dataString)
        // A blank page URL must fall back to the Facebook home page.
        main.config = main.config.copy(fbPageUrl = " ")
        main.binding.button.performClick()
        assertEquals("https://www.facebook.com/", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun bannerLivesWithTheScreenAndAdsKeepTheirCooldown() {
        // Builds MainActivity directly, without the splash; setup takes it through create, start
        // and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The container's first child must be the banner layout, or the cast fails.
        val banner = controller.get().binding.ironSourceBannerContainer.getChildAt(0) as IronSourceBannerLayout
        controller.pause().resume().destroy()
        // After destroy the banner layout has no children, so the banner doesn't outlive the
        // screen.
        assertEquals(0, banner.childCount)

        val activity = controller.get()
        // A 60-second cooldown, with lastShownMs at 0, meaning no ad has opened yet.
        AdsManager.intervalMs = 60_000L
        AdsManager.lastShownMs = 0L
        AdsManager.show(activity, rewarded = true)
        // With no rewarded video available nothing opens, so lastShownMs stays 0. Only an opened
        // ad sets it, as RewardedVideoListener does.
        assertEquals("no rewarded video is available", 0L, AdsManager.lastShownMs)
        AdsManager.show(activity, rewarded = false)
        // A non-rewarded show outside the cooldown opens an ad and sets lastShownMs.
        assertTrue(AdsManager.lastShownMs > 0L)
        val recent = System.currentTimeMillis() - 1_000L
        // One second ago is inside the 60-second cooldown, so the next show is skipped and
        // lastShownMs is unchanged.
        AdsManager.lastShownMs = recent
        AdsManager.show(activity, rewarded = false)
        assertEquals(recent, AdsManager.lastShownMs)
        // Sixty-one seconds ago is past the cooldown, so the show goes ahead and lastShownMs moves
        // forward.
        AdsManager.lastShownMs = System.currentTimeMillis() - 61_000L
        AdsManager.show(activity, rewarded = false)
        assertTrue(AdsManager.lastShownMs > recent)
    }
}
