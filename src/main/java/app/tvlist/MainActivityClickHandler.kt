/*
 * Click listener for the main screen. Mode 0 shares the configured text and URL through a system
 * chooser; any other mode opens the configured Facebook page, or the Facebook home page when none
 * is set.
 */
package app.tvlist

import android.content.Intent
import android.net.Uri
import android.view.View
import id.melbebex.tv_indonesia.v2.ui.MainActivity

class MainActivityClickHandler(private val activity: MainActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (this.mode == 0) {
            val shareText = "${this.activity.config.shareText}\n${this.activity.config.shareUrl}"
            // Trimming removes outer whitespace, e.g. a blank share text leaves just the URL
            // without a leading newline.
            val trimmed = shareText.trim()
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, trimmed)
            }
            this.activity.startActivity(Intent.createChooser(shareIntent, "Bagikan ke Teman"))
        } else {
            val fbUrl = this.activity.config.fbPageUrl
            val targetUrl = if (fbUrl.isNullOrBlank()) "https://www.facebook.com/" else fbUrl
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
            this.activity.startActivity(intent)
        }
    }
}
