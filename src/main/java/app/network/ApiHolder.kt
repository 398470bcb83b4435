/*
 * Holds the API service that TvApp builds, and offers a newer app version in a dialog.
 */
package app.network

import android.app.Activity
import androidx.core.content.pm.PackageInfoCompat
import app.ads2.UpdateClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import id.melbebex.tv_indonesia.v2.model.ApkVersionInfo
import service.TvApiService

object ApiHolder {
    lateinit var api: TvApiService

    /**
     * Shows the update dialog when [info]'s version code is above the installed one. A dialog that
     * is not skippable has no later button and can't be dismissed.
     */
    fun checkForUpdate(activity: Activity, info: ApkVersionInfo?) {
        if (info == null) return
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        if ((info.versionCode.toLongOrNull() ?: 0L) <= PackageInfoCompat.getLongVersionCode(packageInfo)) return
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle("Pembaruan Tersedia")
            .setMessage("Versi ${info.versionName}\n\n${info.whatsNew}")
            .setPositiveButton("Perbarui", UpdateClickListener(activity, info))
            .setCancelable(info.isSkipable)
        if (info.isSkipable) builder.setNegativeButton("Nanti", null)
        builder.show()
    }
}
