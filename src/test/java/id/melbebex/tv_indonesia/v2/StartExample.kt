/*
 * Builds the activity the manifest names as launcher rather than a fixed class, so the real entry
 * path runs. MainActivity is then built from the intent the splash started, and the results go to
 * stdout instead of being asserted.
 */
package id.melbebex.tv_indonesia.v2

import android.app.Activity
import android.os.Looper
import app.tvlist.CategoryHeader
import app.tvlist.ChannelItem
import com.google.android.material.chip.Chip
import id.melbebex.tv_indonesia.v2.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * README's start example, not part of the test run: Robolectric plays the host. It launches the
 * manifest's launcher activity, lets the splash pass and prints what MainActivity shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        // Two seconds of main-looper time is more than the 1500 ms of
        // DefaultDelayScheduler.instance, which lets the splash move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The wait is capped at 250 rounds of 20 ms looper time plus a 20 ms real sleep, so
        // network answers can arrive; once refreshing stops, each remaining round returns at once.
        repeat(250) {
            if (!main.binding.swipeRefresh.isRefreshing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        println("MainActivity rows:")
        main.adapter.items.forEach {
            // Rows are printed by kind: headers marked with ==, channels indented.
            when (it) {
                is CategoryHeader -> println("== ${it.title}")
                is ChannelItem -> println("   ${it.channel.tvName}")
            }
        }
        println("Module chips: " + (0 until main.binding.chipGroup.childCount).map { (main.binding.chipGroup.getChildAt(it) as Chip).text })
    }
}
