/*
 * ExoPlayer's Player.Listener under its obfuscated name: x is onPlaybackStateChanged and y is
 * onPlayerError, with I_2 the PlaybackException. The other callbacks and their argument types are
 * only named by PlayerEventListener's empty overrides.
 */
package k0

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

typealias I_2 = PlaybackException

class A_2
class D_2
class F_2
class J_2
class K
class L_2
class N_2
class Z_2
class b0_2
class e0_2

interface M_2 : Player.Listener {
    fun x(state: Int)
    fun y(error: I_2)
    fun b(i: Int)
    fun H(j: J_2)
    fun o(list: List<*>)
    fun D(i: Int, j: Int)
    fun d(f: F_2)
    fun p(k: K)
    fun L(z: Boolean)
    fun i(n: Int)
    fun c(z: Z_2)
    fun l()
    fun v(b0: b0_2)
    fun k(z: Boolean)
    fun m(z: Boolean)
    fun a(z: Int)
    fun C(i: Int, n: N_2, n2: N_2)
    fun J(l: L_2)
    fun h(c2: m0.c_2)
    fun g(i: A_2, n: Int)
    fun s(n: Int, z: Boolean)
    fun r(n: Int, z: Boolean)
    fun B(z: Boolean)
    fun t(e0: e0_2)
    fun j(b: I_2)
    fun f(d: D_2)

    override fun onPlaybackStateChanged(playbackState: Int) = x(playbackState)

    override fun onPlayerError(error: PlaybackException) = y(error)
}
