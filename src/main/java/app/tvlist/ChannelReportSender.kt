/*
 * Sends a dead-channel report for the current channel. Request errors are ignored, the thank-you
 * toast shows either way, and the report button that PlayerClickListener disabled is enabled
 * again.
 */
package app.tvlist

import android.widget.Toast
import app.network.ApiHolder
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity

suspend fun reportChannel(activity: PlayerActivity) {
    try {
        ApiHolder.api.reportDeadChannel(activity.liveTvId, activity.tvName)
    } catch (e: Exception) {
    }
    Toast.makeText(activity, "Terima kasih! Laporan channel mati sudah dikirim.", Toast.LENGTH_SHORT).show()
    activity.binding.reportButton.isEnabled = true
}
