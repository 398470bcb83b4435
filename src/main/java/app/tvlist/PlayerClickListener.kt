/*
 * Handles the player screen's buttons by action code: 0 closes the screen, 1 shares the channel
 * through a chooser, and any other value reports the channel.
 */
package app.tvlist

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity
import kotlinx.coroutines.launch

class PlayerClickListener(
    private val activity: PlayerActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // trim removes only outer whitespace, so an empty share URL drops the trailing
                // newline while inner line breaks stay.
                val text = "Yuk nonton ${activity.tvName} di TV Indonesia!\n${activity.shareText}\n${activity.shareUrl}".trim()
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                activity.startActivity(Intent.createChooser(intent, "Bagikan Channel"))
            }
            else -> {
                // The button is disabled before the request so repeated taps send no duplicate
                // reports; reportChannel enables it again.
                activity.binding.reportButton.isEnabled = false
                activity.lifecycleScope.launch {
                    reportChannel(activity)
                }
            }
        }
    }
}
