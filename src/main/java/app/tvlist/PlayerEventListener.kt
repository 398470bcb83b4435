/*
 * Reacts to player callbacks for one PlayableSource. onPlaybackStateChanged toggles the loading
 * view and shows a now-playing status, onPlayerError falls back through the server list on error,
 * and every other callback does nothing.
 */
package app.tvlist

import android.view.View
import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.material.chip.Chip
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity

class PlayerEventListener(
    private val activity: PlayerActivity,
    private val source: PlayableSource,
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // Only buffering shows the loading view and every other state hides it; ready also names
        // the source that is playing.
        activity.binding.loadingView.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        if (state == Player.STATE_READY) {
            activity.binding.statusText.text = "Sedang diputar • ${source.label}"
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // On a playback error, move on to the next server if there is one
        val next = activity.selectedServer + 1
        if (next < activity.servers.size) {
            activity.selectedServer = next
            (activity.binding.serverChips.getChildAt(next) as? Chip)?.isChecked = true
            activity.playServer(activity.servers[next])
        } else {
            // After the last server fails, loading is hidden and both a status message and a toast
            // ask the user to try another server or channel.
            activity.binding.loadingView.visibility = View.GONE
            activity.binding.statusText.text = "Saluran sedang gangguan. Silakan coba server lain atau pilih saluran lainnya."
            Toast.makeText(activity, "Saluran sedang gangguan, silakan coba server lain.", Toast.LENGTH_SHORT).show()
        }
    }
}
