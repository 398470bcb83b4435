/*
 * The view-binding lookup under its obfuscated name: the child view with the given id, or null.
 */
package j

import android.view.View

object e_2 {
    fun <T : View> l(view: View, id: Int): T? = view.findViewById(id)
}
