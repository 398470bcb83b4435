/*
 * Builds the app's single HTTP client and REST service at startup and publishes a TvApiService
 * proxy in ApiHolder. A cached client with timeouts and a base URL feed an ApiBuilder, together
 * with ordered converter and call-adapter lists. TvApiService is checked to be a non-generic
 * interface before a dynamic proxy is created that routes every call through ApiInvocationHandler.
 * ApiHolder.api is set only at the end of onCreate. Coil's image loader takes its memory and disk
 * caches from ImageComponentFactory.
 */
package id.melbebex.tv_indonesia.v2

import android.app.Application
import app.imageloader.ImageComponentFactory
import app.network.ApiHolder
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.google.gson.Gson
import converter.ApiConverterFactory
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import rest.ApiBuilder
import rest.ApiInvocationHandler
import rest.BuiltInConverterFactory
import rest.ServiceDefaults
import service.TvApiService
import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit

class TvApp : Application(), ImageLoaderFactory {
    override fun onCreate() {
        super.onCreate()

        // Cache directory
        val cacheDirectory = File(cacheDir, "http_api_cache")
        val cache = Cache(cacheDirectory, 10L * 1024 * 1024)

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.cache(cache)
        // Connect attempts give up after 12 seconds and reads after 15, so a stalled server cannot
        // hold a request open indefinitely.
        clientBuilder.connectTimeout(12, TimeUnit.SECONDS)
        clientBuilder.readTimeout(15, TimeUnit.SECONDS)
        val okHttpClient = clientBuilder.build()

        // Initialize v2 API; the system property tv.api.base_url points it at another server
        val baseUrl = System.getProperty("tv.api.base_url", "https://api.example/rest-api/v200/")

        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<Any>()

        val baseUrlHttp: HttpUrl = baseUrl.toHttpUrl()
        val pathSegments = baseUrlHttp.pathSegments
        // Rejects a base URL whose last path segment is not empty, which the message ties to a URL
        // not ending in "/".
        require("" == pathSegments[pathSegments.size - 1]) { "baseUrl must end in /: $baseUrlHttp" }

        val gson = Gson()
        converterFactories.add(ApiConverterFactory(gson))

        val callbackExecutor = ServiceDefaults.callbackExecutor
        val platformFactories = ServiceDefaults.factories

        // Make a defensive copy of the adapters and add the default Call adapters.
        val adapterFactories = ArrayList<Any>(callAdapterFactories)
        val defaultAdapterFactories = platformFactories.defaultCallAdapterFactories(callbackExecutor)
        adapterFactories.addAll(defaultAdapterFactories)

        // Make a defensive copy of the converters, with the built-in converter first.
        val defaultConverterFactories = platformFactories.defaultConverterFactories()
        // The list is sized exactly for the built-in factory plus the custom and platform
        // factories, so adding to it never grows it.
        val size = defaultConverterFactories.size
        val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + size)
        // Order sets lookup priority: the built-in factory comes first, then the
        // ApiConverterFactory, then the platform defaults.
        allConverterFactories.add(BuiltInConverterFactory(0))
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(defaultConverterFactories)
        val unmodifiableConverters = Collections.unmodifiableList(allConverterFactories)
        val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)

        val service = ApiBuilder(
            okHttpClient, baseUrlHttp, unmodifiableConverters, unmodifiableAdapters
        )

        require(TvApiService::class.java.isInterface) { "API declarations must be interfaces." }

        // Breadth-first walk over TvApiService and every superinterface, failing on the first one
        // that declares type parameters.
        val check = ArrayDeque<Class<*>>(1)
        check.add(TvApiService::class.java)
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            require(candidate.typeParameters.isEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                // When a superinterface fails, the message also names TvApiService, so the error
                // points back to the declared API.
                if (candidate != TvApiService::class.java) {
                    message.append(" which is an interface of ")
                        .append(TvApiService::class.java.name)
                }
                message.toString()
            }
            Collections.addAll<Class<*>>(check, *candidate.interfaces)
        }

        // Eager loading parses each abstract instance method at startup, so a bad declaration
        // fails here instead of on its first call.
        if (service.validateEagerly) {
            val platform = ServiceDefaults.reflection
            for (method in TvApiService::class.java.declaredMethods) {
                if (!platform.isDefaultMethod(method) && !Modifier.isStatic(method.modifiers)
                    && !method.isSynthetic
                ) {
                    service.loadServiceMethod(method)
                }
            }
        }
        // Until this assignment runs, ApiHolder.api is not set by this code, so callers
        // that run before onCreate finishes must not use it.
        ApiHolder.api = Proxy.newProxyInstance(
            TvApiService::class.java.getClassLoader(),
            arrayOf<Class<*>>(TvApiService::class.java),
            ApiInvocationHandler(service)
        ) as TvApiService
    }

    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .memoryCache { ImageComponentFactory(this, 0)() as MemoryCache }
        .diskCache { ImageComponentFactory(this, 1)() as DiskCache }
        .build()
}
