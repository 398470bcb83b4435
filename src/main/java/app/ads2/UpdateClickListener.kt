/*
 * Starts an app update when the dialog button is clicked. It removes any earlier file of the same
 * name and queues the APK at apkInfo.apkUrl with DownloadManager, saving it to the app's external
 * Downloads directory. It then registers a DownloadCompleteReceiver on the application context,
 * which later launches the install for that download id.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Build
import android.widget.Toast

import contentcompat.ReceiverRegistrarApi26
import contentcompat.ReceiverRegistrarApi33

import id.melbebex.tv_indonesia.v2.model.ApkVersionInfo

import java.io.File

class UpdateClickListener(
    private val activity: Activity,
    private val apkInfo: ApkVersionInfo
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val apkUrl = apkInfo.apkUrl
        // The file name is built from versionName, so each version gets its own file in the
        // Downloads directory.
        val fileName = "tv-indonesia-v" + apkInfo.versionName + ".apk"
        val file = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), fileName)
        if (file.exists()) file.delete()

        val request = android.app.DownloadManager.Request(android.net.Uri.parse(apkUrl))
            .setTitle("Mengunduh Pembaruan")
            .setDescription(fileName)
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(activity, android.os.Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        // The returned id is what DownloadCompleteReceiver compares against the download id extra
        // of each broadcast.
        val downloadId = downloadManager.enqueue(request)

        Toast.makeText(activity, "Mengunduh pembaruan...", Toast.LENGTH_SHORT).show()

        val receiver = DownloadCompleteReceiver(downloadId, activity, file)
        val receiverFilter = IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // API 33 and API 26 go through version-specific registrar helpers, and older versions call
        // registerReceiver with four arguments. The exported flag lets the completion broadcast
        // from the system download service reach the receiver.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                ReceiverRegistrarApi33.register(activity.applicationContext, receiver, receiverFilter, null, null, Context.RECEIVER_EXPORTED)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                ReceiverRegistrarApi26.register(activity.applicationContext, receiver, receiverFilter, null, null, Context.RECEIVER_EXPORTED)
            else ->
                activity.applicationContext.registerReceiver(receiver, receiverFilter, null, null)
        }
    }
}
