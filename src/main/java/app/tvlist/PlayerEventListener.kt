/*
 * Reacts to player callbacks for one PlayableSource. x toggles the loading view and shows a
 * now-playing status, y falls back through the server list on error, and every other callback does
 * nothing.
 */
package app.tvlist

import android.view.View
import android.widget.Toast
import com.google.android.material.chip.Chip
import id.melbebex.tv_indonesia.v2.ui.PlayerActivity
import k0.A_2
import k0.D_2
import k0.F_2
import k0.I_2
import k0.J_2
import k0.K
import k0.L_2
import k0.M_2
import k0.N_2
import k0.Z_2
import k0.b0_2
import k0.e0_2

class PlayerEventListener(
    private val activity: PlayerActivity,
    private val source: PlayableSource,
) : M_2 {
    override fun x(state: Int) {
        // Only state 2 shows the loading view and every other state hides it; state 3 also names
        // the source that is playing.
        activity.binding.loadingView.visibility = if (state == 2) View.VISIBLE else View.GONE
        if (state == 3) {
            activity.binding.statusText.text = "Sedang diputar • ${source.label}"
        }
    }

    override fun y(error: I_2) {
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

    override fun b(i: Int) {
    }

    override fun H(j: J_2) {
    }

    override fun o(list: List<*>) {
    }

    override fun D(i: Int, j: Int) {
    }

    override fun d(f: F_2) {
    }

    override fun p(k: K) {
    }

    override fun L(z: Boolean) {
    }

    override fun i(n: Int) {
    }

    override fun c(z: Z_2) {
    }

    override fun l() {
    }

    override fun v(b0: b0_2) {
    }

    override fun k(z: Boolean) {
    }

    override fun m(z: Boolean) {
    }

    override fun a(z: Int) {
    }

    override fun C(i: Int, n: N_2, n2: N_2) {
    }

    override fun J(l: L_2) {
    }

    override fun h(c2: m0.c_2) {
    }

    override fun g(i: A_2, n: Int) {
    }

    override fun s(n: Int, z: Boolean) {
    }

    override fun r(n: Int, z: Boolean) {
    }

    override fun B(z: Boolean) {
    }

    override fun t(e0: e0_2) {
    }

    override fun j(b: I_2) {
    }

    override fun f(d: D_2) {
    }
}
