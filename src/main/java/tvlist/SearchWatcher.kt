/*
 * Filters MainActivity's list by the search text as it changes, trimmed like a refresh does.
 */
package tvlist

import android.text.Editable
import android.text.TextWatcher
import id.melbebex.tv_indonesia.v2.ui.MainActivity

class SearchWatcher(private val activity: MainActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateChannelList(s?.toString()?.trim().orEmpty())
    }
}
