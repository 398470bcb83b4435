/* Stand-in for the library handler of PlayerActionLambda kind 4. */
package r3

interface d_2 {
    fun b()
}
