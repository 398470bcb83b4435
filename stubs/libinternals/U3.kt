/* Stand-in for the library handler of PlayerActionLambda kind 5. */
package u3

class g_2 {
    var k = false
}
