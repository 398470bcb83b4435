/*
 * Single click listener that dispatches on mode. Mode 0 and any unrecognised mode pass the channel
 * to the adapter's callback. Mode 1 opens the web screen for a remote module with its title and
 * URL, and mode 2 opens a banner's action URL in an external app. owner and item are untyped and
 * cast per mode, so a mismatched pair throws ClassCastException on click.
 */
package app.tvlist

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import id.melbebex.tv_indonesia.v2.model.PlayerBannerConfig
import id.melbebex.tv_indonesia.v2.model.RemoteModule
import id.melbebex.tv_indonesia.v2.model.TvChannelV2
import id.melbebex.tv_indonesia.v2.ui.MainActivity
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity
import id.melbebex.tv_indonesia.v2.ui.RemoteModuleWebActivity

class ClickHandler(private val owner: Any, private val item: Any, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> (owner as ChannelAdapter).onChannelClick(item as TvChannelV2)
            1 -> {
                val context: Context = owner as MainActivity
                val module = item as RemoteModule
                val intent = Intent(context, RemoteModuleWebActivity::class.java)
                intent.putExtra("title", module.title)
                intent.putExtra("url", module.webUrl)
                context.startActivity(intent)
            }
            2 -> {
                val config = item as PlayerBannerConfig
                val context: Context = owner as PlayerActivity
                try {
                    // When no app can handle the intent, startActivity throws; the catch turns
                    // that into a short toast instead of a crash.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.actionUrl)))
                } catch (e: Exception) {
                    Toast.makeText(context, "Tidak dapat membuka tautan.", Toast.LENGTH_SHORT).show()
                }
            }
            else -> (owner as ChannelAdapter).onChannelClick(item as TvChannelV2)
        }
    }
}
