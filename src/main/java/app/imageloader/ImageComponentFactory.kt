/*
 * Builds Coil cache components on demand. Kind 0 yields a memory cache capped at 20% of the
 * available memory, and any other kind yields a disk cache in coil_image_cache under the app cache
 * directory. The result is typed Any, so callers must cast it.
 */
package app.imageloader

import coil.disk.DiskCache
import coil.memory.MemoryCache
import id.melbebex.tv_indonesia.v2.TvApp
import okio.Path.Companion.toOkioPath

class ImageComponentFactory(private val app: TvApp, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> {
                val b = MemoryCache.Builder(app)
                b.maxSizePercent(0.2)
                b.build()
            }
            else -> {
                val b = DiskCache.Builder()
                val cacheDir = app.cacheDir
                val path = cacheDir.resolve("coil_image_cache")
                val okioPath = path.toOkioPath()
                b.directory(okioPath)
                // 26214400 bytes is 25 × 1024 × 1024, i.e. 25 MiB.
                b.maxSizeBytes(26214400L)
                b.build()
            }
        }
    }
}
