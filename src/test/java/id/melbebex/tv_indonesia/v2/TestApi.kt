package id.melbebex.tv_indonesia.v2

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The TV API on a local server, reached through TvApp's own wiring (tv.api.base_url). */
object TestApi {
    val config = """{"apk_version_info":{"version_code":"1","version_name":"1.0"},"v2_config":{
        "fb_page_url":"https://facebook.test/tv","share_text":"Nonton TV","share_url":"https://tv.test/app",
        "ironsource_app_key":"","ad_cooldown_seconds":30,
        "player_banners":[{"banner_url":"","action_url":"https://promo.test/","enabled":true}],
        "remote_modules":[{"title":"Jadwal","web_url":"https://modul.test/jadwal"},
        {"title":"Mati","web_url":"https://modul.test/mati","enabled":false},{"title":"Kosong","web_url":" "}]}}"""
    val categories = """[
        {"live_tv_category_id":"1","title":"Berita","channels":[{"live_tv_id":"11","tv_name":"Metro News","thumbnail_url":"","poster_url":""}]},
        {"live_tv_category_id":"2","title":"Olahraga","channels":[{"live_tv_id":"21","tv_name":"Sport One","thumbnail_url":"","poster_url":""}]},
        {"live_tv_category_id":"3","title":"Berita","channels":[{"live_tv_id":"12","tv_name":"Kabar TV","thumbnail_url":"","poster_url":""}]}]"""

    /** Bodies by path below /api/; a path that is absent answers 404. */
    val routes = HashMap<String, String>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val body = routes[request.path!!.removePrefix("/api/")] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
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

    /** Runs the main looper until [done] holds, letting the server's answers arrive. */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }
}
