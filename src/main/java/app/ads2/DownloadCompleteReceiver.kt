/*
 * Waits for the download-complete broadcast of one DownloadManager download, then opens the
 * downloaded APK in the package installer. On Android N and later it builds a content URI by hand
 * from the roots that FilePathStrategy reports for the package's ".fileprovider" authority.
 * Earlier versions pass a plain file URI.
 */
package app.ads2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import contentcompat.FilePathStrategy

import java.io.File
import java.io.IOException

class DownloadCompleteReceiver(
    private val downloadId: Long,
    private val activity: Activity,
    private val file: File
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val id = intent?.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
        // Broadcasts for other downloads are ignored. The receiver unregisters itself only for its
        // own id, and any failure while unregistering is swallowed.
        if (id != downloadId) return
        try {
            activity.applicationContext.unregisterReceiver(this)
        } catch (_: Exception) {}
        if (!file.exists()) return
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val strategy = FilePathStrategy(activity, activity.packageName + ".fileprovider")
            val canonicalPath = try {
                file.canonicalPath
            } catch (e: IOException) {
                throw IllegalArgumentException("Failed to resolve canonical path for $file")
            }
            // Pick the longest configured root that contains the file
            var root: Map.Entry<String, File>? = null
            for (candidate in strategy.roots.entries) {
                val rootPath = candidate.value.path
                if (FilePathStrategy.isInRoot(canonicalPath, rootPath)
                    && (root == null || rootPath.length > root.value.path.length)
                ) {
                    root = candidate
                }
            }
            if (root == null) {
                throw IllegalArgumentException("Failed to find configured root that contains $canonicalPath")
            }
            val rootPath = root.value.path
            // Removes the root and one separator: root "/x/files" with "/x/files/Download/a.apk"
            // gives "Download/a.apk", and a root that already ends in "/" skips only its own
            // length.
            val relativePath = canonicalPath.substring(
                if (rootPath.endsWith("/")) rootPath.length else rootPath.length + 1
            )
            val encodedPath = Uri.encode(root.key) + "/" + Uri.encode(relativePath, "/")
            Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build()
        } else
            Uri.fromFile(file)
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(installIntent)
    }
}
