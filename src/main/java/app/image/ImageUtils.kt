/*
 * Standalone helpers shared by the image code. The only state they touch is the request manager
 * kept in a view tag and the app cache directory, which they create on demand. Bitmap formats are
 * picked from the API level once, when this file's top-level values are first initialised.
 */
package app.image

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Bitmap.Config.HARDWARE
import android.graphics.Bitmap.Config.RGBA_F16
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import id.melbebex.tv_indonesia.v2.R
import okhttp3.Headers
import java.io.Closeable
import java.io.File

/**
 * RGBA_F16 is offered only from API 26; older devices get ARGB_8888 alone.
 */
internal val bitmapConfigs = if (SDK_INT >= 26) {
    arrayOf(ARGB_8888, RGBA_F16)
} else {
    arrayOf(ARGB_8888)
}

internal val hardwareConfig = if (SDK_INT >= 26) HARDWARE else ARGB_8888

internal val headers = Headers.Builder().build()

/** Close the resource, rethrowing runtime exceptions and ignoring any other [Exception]s. */
internal inline fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
        // Do nothing.
    }
}

internal fun MimeTypeMap.getMimeType(url: String?): String? {
    // Fragment, query and directories are stripped before the extension is taken, e.g.
    // "a/b.png?x=1#top" becomes "b.png" and then "png".
    if (url.isNullOrBlank()) return null
    return url
        .substringBefore('#')
        .substringBefore('?')
        .substringAfterLast('/')
        .substringAfterLast('.', "")
        .let(::getMimeTypeFromExtension)
}

internal fun View.getRequestManager(): app.image.RequestManager {
    // Only take the lock when no manager is attached yet, then check again inside it.
    var manager = getTag(R.id.coil_request_manager) as? app.image.RequestManager
    if (manager == null) {
        manager = synchronized(this) {
            getTag(R.id.coil_request_manager) as? app.image.RequestManager ?: app.image.RequestManager().also {
                // The manager is registered as an attach-state listener before it is stored, so it
                // receives this view's attach and detach events.
                addOnAttachStateChangeListener(it)
                setTag(R.id.coil_request_manager, it)
            }
        }
    }
    return manager
}

/** Return the cache directory, creating it if needed. */
internal fun Context.getCacheDirectory(): File {
    // A null cacheDir throws IllegalStateException; mkdirs runs on every call and its result is
    // ignored.
    val cacheDir = cacheDir ?: error("cacheDir == null")
    cacheDir.mkdirs()
    return cacheDir
}

internal fun Uri.isAndroidAssetUri(): Boolean =
    scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"

/** Pixel value of this dimension, or the extreme value for [scale] when it has none. */
internal fun Dimension.toPx(scale: Scale): Int {
    return if (this is Dimension.Pixels) {
        px
    } else {
        when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
