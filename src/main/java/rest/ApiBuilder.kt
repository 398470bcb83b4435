/*
 * Builds the Retrofit instance from the HTTP client, the base URL and the converter and call-adapter
 * factories, and creates the Retrofit implementation of each service interface once.
 */
package rest

import okhttp3.Call
import okhttp3.HttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

class ApiBuilder(
    private val client: Call.Factory,
    private val baseUrl: HttpUrl,
    private val converterFactories: List<Any>,
    private val callAdapterFactories: List<Any>,
) {
    val validateEagerly = false

    private val retrofit by lazy {
        val builder = Retrofit.Builder().callFactory(client).baseUrl(baseUrl)
        converterFactories.forEach { builder.addConverterFactory(it as Converter.Factory) }
        callAdapterFactories.forEach { builder.addCallAdapterFactory(it as CallAdapter.Factory) }
        builder.build()
    }
    private val services = ConcurrentHashMap<Class<*>, Any>()

    /** The Retrofit implementation of the interface that declares [method]. */
    fun loadServiceMethod(method: Method): Any =
        services.getOrPut(method.declaringClass) { retrofit.create(method.declaringClass) }
}
