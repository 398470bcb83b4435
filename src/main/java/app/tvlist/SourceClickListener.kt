/*
 * The index is stored before playing so that PlayerEventListener's error fallback continues from
 * this server.
 */
package app.tvlist

import android.view.View
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity

class SourceClickListener(
    private val activity: PlayerActivity,
    private val index: Int,
    private val source: PlayableSource,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.selectedServer = index
        activity.playServer(source)
    }
}
