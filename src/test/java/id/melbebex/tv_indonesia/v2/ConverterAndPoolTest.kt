/*
 * Plain JUnit tests without Robolectric. The first builds a Retrofit service over
 * ApiConverterFactory against TestApi's server and checks both directions. A map with a null value
 * must go out as JSON without that entry and with a UTF-8 JSON content type, and the config
 * response must be parsed into ConfigResponseV2. The second drives a SimplePool of size two
 * through release, releaseChecked and acquire. The third calls PlayerActionLambda kinds two and
 * three.
 */
package id.melbebex.tv_indonesia.v2

import app.pool.SimplePool
import app.tvlist.PlayerActionLambda
import com.google.gson.Gson
import converter.ApiConverterFactory
import id.melbebex.tv_indonesia.v2.model.ConfigResponseV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class ConverterAndPoolTest {
    interface EchoApi {
        @POST("config")
        suspend fun post(@Body body: Map<String, String?>): ConfigResponseV2
    }

    @Test
    fun converterSendsJsonWithoutNullsAndReadsTheResponse() {
        TestApi.reset()
        val api = Retrofit.Builder().baseUrl(TestApi.url(""))
            .addConverterFactory(ApiConverterFactory(Gson())).build().create(EchoApi::class.java)
        val response = runBlocking { api.post(mapOf("live_tv_id" to "11", "note" to null)) }
        assertEquals("Nonton TV", response.v2Config!!.shareText)
        val request = TestApi.requests.last()
        // Gson leaves out null map values by default, so note is missing and only live_tv_id is
        // sent.
        assertEquals("""{"live_tv_id":"11"}""", request.body.readUtf8())
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"))
    }

    @Test
    fun poolIsLastInFirstOutAndRefusesDoublesAndOverflow() {
        val pool = SimplePool<String>(2)
        val a = "a"
        val b = "b"
        // a goes in through the unchecked release, so the checked release of the same object is
        // the duplicate case, which throws.
        pool.release(a)
        assertThrows(IllegalStateException::class.java) { pool.releaseChecked(a) }
        assertEquals(true, pool.releaseChecked(b))
        // The pool already holds two, so a third object is refused with false rather than an
        // exception.
        assertFalse(pool.releaseChecked("c"))
        // Acquire hands back the latest release first: b, then a, then null once the pool is
        // empty.
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
        // A size of zero is rejected when the pool is constructed.
        assertThrows(IllegalArgumentException::class.java) { SimplePool<String>(0) }
    }

    @Test
    fun lambdaKindsTwoAndThree() {
        val list = listOf(1)
        assertEquals("(this Collection)", PlayerActionLambda(2, list)(list))
        assertEquals("null", PlayerActionLambda(2, list)(null))
        // With the range 1..3, kind three returns characters 1 to 3 of "abcdef", inclusive: "bcd".
        assertEquals("bcd", PlayerActionLambda(3, "abcdef")(1..3))
    }
}
