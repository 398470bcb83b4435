/*
 * Parses the API's base URL with OkHttp: parse(base, input) resolves input against base, or reads
 * it alone when base is null.
 */
package http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

typealias ApiUrl = HttpUrl

class UrlBuilder {
    private var url: HttpUrl? = null

    fun parse(base: ApiUrl?, input: String) {
        url = base?.resolve(input) ?: input.toHttpUrl()
    }

    fun build(): ApiUrl = url ?: throw IllegalStateException("no URL parsed")
}
