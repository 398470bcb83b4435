/*
 * Retrofit request converter that serializes a value with a Gson type adapter into UTF-8 JSON
 * bytes in an Okio buffer. It then wraps those bytes as a request body typed application/json.
 */
package app.http

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

internal class JsonRequestBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
        val jsonWriter = JsonWriter(writer)
        // Only HTML escaping follows the Gson instance; leniency is forced off and null fields are
        // always omitted, whatever the Gson settings.
        jsonWriter.isHtmlSafe = gson.htmlSafe()
        jsonWriter.isLenient = false
        jsonWriter.serializeNulls = false
        adapter.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter into the buffer; reading earlier could yield
        // truncated JSON.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(jsonMediaType)
    }

    companion object {
        private val jsonMediaType: MediaType =
            "application/json; charset=UTF-8".toMediaType()
    }
}
