/*
 * The app's HTTP client: ClientBuilder collects the cache and timeouts, and HttpClient is the
 * OkHttp client built from them, handed to Retrofit as its call factory.
 */
package http

import okhttp3.Cache
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/** OkHttp's response cache in [directory], up to 10 MiB. */
fun ApiCache(directory: File): Cache = Cache(directory, 10L * 1024 * 1024)

class ClientBuilder {
    var cache: Cache? = null
    /** Milliseconds. */
    var connectTimeout = 10_000L
    /** Milliseconds. */
    var readTimeout = 10_000L
}

class HttpClient(builder: ClientBuilder) : Call.Factory by OkHttpClient.Builder()
    .cache(builder.cache)
    .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
    .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
    .build()
