/*
 * A MockWebServer whose dispatcher looks each request up in routes and records it in requests, so
 * tests can script answers and later inspect what the app sent. start points the base URL property
 * at the server, and reset restores the default config and categories. waitFor alternates
 * Robolectric main-looper time with real sleeps, so that answers arriving on the server's threads
 * get delivered.
 */
package id.melbebex.tv_indonesia.v2

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.Robolectric
import id.melbebex.tv_indonesia.v2.ui.MainActivity
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The TV API on a local server, reached through TvApp's own wiring (tv.api.base_url). */
object TestApi {
    /**
     * The default config has version code 1, an empty ironSource key and one enabled player
     * banner. It also has three modules: one plain, one disabled and one with a blank URL.
     */
    val config = """{"apk_version_info":{"version_code":"1","version_name":"1.0"},"v2_config":{
        "fb_page_url":"https://facebook.test/tv","share_text":"Nonton TV","share_url":"https://tv.test/app",
        "ironsource_app_key":"","ad_cooldown_seconds":30,
        "player_banners":[{"banner_url":"","action_url":"https://promo.test/","enabled":true}],
        "remote_modules":[{"title":"Jadwal","web_url":"https://modul.test/jadwal"},
        {"title":"Mati","web_url":"https://modul.test/mati","enabled":false},{"title":"Kosong","web_url":" "}]}}"""
    /**
     * Two categories share the title Berita under different ids.
     */
    val categories = """[
        {"live_tv_category_id":"1","title":"Berita","channels":[{"live_tv_id":"11","tv_name":"Metro News","is_paid":"0","thumbnail_url":"","poster_url":""}]},
        {"live_tv_category_id":"2","title":"Olahraga","channels":[{"live_tv_id":"21","tv_name":"Sport One","thumbnail_url":"","poster_url":""}]},
        {"live_tv_category_id":"3","title":"Berita","channels":[{"live_tv_id":"12","tv_name":"Kabar TV","thumbnail_url":"","poster_url":""}]}]"""

    /** Bodies (text or bytes) by path below /api/; a path that is absent answers 404. */
    val routes = HashMap<String, Any>()
    /**
     * The dispatcher adds to this list from the server's threads while tests read it, hence a
     * copy-on-write list.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // A request for /api/config looks up the key config; any query string stays part
                // of the key.
                return when (val body = routes[request.path!!.removePrefix("/api/")]) {
                    null -> MockResponse().setResponseCode(404)
                    is ByteArray -> MockResponse().setBody(Buffer().write(body))
                    else -> MockResponse().setBody(body.toString())
                }
            }
        }
        // The server starts on TestApi's first use, so its URL is known before start() reads it.
        start()
    }

    /** Called before the application starts (@BeforeClass): TvApp reads the base URL in onCreate. */
    fun start() {
        System.setProperty("tv.api.base_url", server.url("/api/").toString())
        reset()
    }

    fun reset() {
        routes.clear()
        routes["config"] = config
        routes["categories"] = categories
        requests.clear()
    }

    fun url(path: String) = server.url("/api/$path").toString()

    /** MainActivity with its first load done. */
    fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !main.binding.swipeRefresh.isRefreshing }
        return main
    }

    /** Runs the main looper until [done] holds, letting the server's answers arrive. */
    fun waitFor(done: () -> Boolean) {
        // At most 300 rounds, each 100 ms of looper time plus a 20 ms real sleep, so about 30 s of
        // looper time pass before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }
}
