/*
 * The FileProvider's path strategy for one authority: each root that the provider's paths XML
 * declares, by name, as a canonical directory.
 */
package contentcompat

import android.content.Context
import android.content.pm.PackageManager
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * Parses the provider's paths XML in the constructor. Construction throws IllegalArgumentException
 * when the authority resolves to no provider or the provider lacks the paths meta-data.
 */
class FilePathStrategy(context: Context, val authority: String) {
    /**
     * Maps each element's name attribute to its directory; a repeated name keeps the last one
     * parsed.
     */
    val roots = HashMap<String, File>()

    init {
        val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
            ?: throw IllegalArgumentException("Couldn't find meta-data for provider with authority $authority")
        val parser = info.loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS")
            ?: throw IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data")
        // Walks every parser event and acts only on start tags. It skips tags other than the four
        // directory kinds, and those whose base directory is null, as getExternalFilesDir can be.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            val base = when (parser.name) {
                "files-path" -> context.filesDir
                "cache-path" -> context.cacheDir
                "external-files-path" -> context.getExternalFilesDir(null)
                "external-cache-path" -> context.externalCacheDir
                else -> null
            } ?: continue
            // A missing path attribute maps to the base directory itself. canonicalFile resolves
            // ".." and symlinks, so prefix checks compare real paths.
            roots[parser.getAttributeValue(null, "name")] =
                File(base, parser.getAttributeValue(null, "path").orEmpty()).canonicalFile
        }
    }

    companion object {
        /**
         * Matches the root itself or anything under it. The added slash stops a sibling with the
         * same prefix from matching: root /d/files matches /d/files/a but not /d/files2.
         */
        fun isInRoot(path: String, rootPath: String): Boolean =
            path == rootPath || path.startsWith(rootPath.trimEnd('/') + "/")
    }
}
