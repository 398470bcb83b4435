/*
 * Retrofit converter factory on Gson: request bodies go to JsonRequestBodyConverter, responses are
 * read with the Gson adapter for their type.
 */
package converter

import app.http.JsonRequestBodyConverter
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Returns a converter for every type, so Retrofit uses it for any body that no factory ahead of it
 * claims.
 */
class ApiConverterFactory(private val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // The adapter is looked up when Retrofit asks for the converter, not again on each
        // response.
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the body even when reading throws; charStream decodes with the response's
        // charset.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.read(gson.newJsonReader(it.charStream())) } }
    }

    /**
     * The cast is unchecked because Gson's adapter is typed by the runtime Type, while
     * JsonRequestBodyConverter takes TypeAdapter<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> =
        JsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>)
}
