/*
 * Runs the app from launch on Robolectric against the local API that TestApi starts once for the
 * class. The splash screen is built and the main looper is advanced past its wait. The intent it
 * starts must name MainActivity, and the splash must be finishing. That intent then builds
 * MainActivity. Once the refresh spinner stops, the adapter's rows must be each category header
 * followed by its channels' names. The grid must give a header the full width and a channel a
 * third, and Coil's disk cache must sit in the expected directory.
 */
package id.melbebex.tv_indonesia.v2

import android.os.Looper
import app.tvlist.CategoryHeader
import app.tvlist.ChannelItem
import coil.Coil
import id.melbebex.tv_indonesia.v2.ui.MainActivity
import id.melbebex.tv_indonesia.v2.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = TestApi.start()
    }

    @Test
    fun launcherOpensMainActivityWhichListsCategoriesAndChannels() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advancing the main looper's clock runs the resume posted on it.
        // DefaultDelayScheduler.instance waits 1500 ms, so 1600 ms passes that wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A stopped spinner is the sign that the first load has finished.
        TestApi.waitFor { !main.binding.swipeRefresh.isRefreshing }
        assertEquals(
            listOf(
                CategoryHeader("Berita"), "Metro News", "Kabar TV",
                CategoryHeader("Olahraga"), "Sport One",
            ),
            main.adapter.items.map { if (it is ChannelItem) it.channel.tvName else it },
        )
        // Laid out on the three-column grid: a header spans the row, a channel takes a column.
        val grid = main.binding.recyclerView
        // Rows exist only after layout, so this waits until the header and at least one channel
        // are attached.
        TestApi.waitFor { grid.childCount >= 2 }
        assertEquals(grid.width, grid.getChildAt(0).width)
        // Allows one pixel of rounding when the width is split into three columns.
        assertEquals(grid.width / 3.0, grid.getChildAt(1).width.toDouble(), 1.0)
        val imageLoader = Coil.imageLoader(RuntimeEnvironment.getApplication())
        // Only the suffix is checked because the parent is the test app's own cache directory.
        assertTrue(imageLoader.diskCache!!.directory.toString().endsWith("coil_image_cache"))
    }
}
