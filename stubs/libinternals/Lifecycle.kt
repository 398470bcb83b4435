/* Stand-in for a player library type under an obfuscated name: e(command) tells whether it is available. */
package androidx.lifecycle

interface n_2 {
    fun e(command: Int): Boolean
}
