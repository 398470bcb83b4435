/* Stand-ins for Material's text-field end-icon delegates that ClickHandler2 names. */
package textinput

import android.widget.EditText

interface ClearTextIcon {
    val editText: EditText?
    fun refreshIcon()
}

interface ClickableIcon {
    fun onIconClicked()
}

interface PasswordToggleIcon {
    val editText: EditText?
    fun refreshIcon()
}
