/* Stand-ins for the player UI library's control view internals that ClickHandler2 names. */
package playerui

import android.animation.Animator
import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import com.google.android.exoplayer2.Player
import listing.ItemAdapter

abstract class PlayerControlPanel {
    abstract val player: Player?
    abstract val resources: Resources
    abstract val settingsAdapter: SettingsAdapter
    abstract val settingsWindow: PopupWindow
    abstract val anchorView: View
    abstract val primaryAdapter: ItemAdapter
    abstract val secondaryAdapter: ItemAdapter

    abstract fun showSettingsWindow(adapter: ItemAdapter, anchor: View)

    abstract fun onButtonClick()

    companion object {
        fun handleButtonClick(panel: PlayerControlPanel) = panel.onButtonClick()
    }
}

class SettingsAdapter(val descriptions: Array<String>)

class PanelAdapter(val panel: PlayerControlPanel)

interface SettingsList {
    val adapter: Any?
    fun getAdapterPositionInRecyclerView(holder: SettingViewHolder): Int
}

class SettingViewHolder(val panel: PlayerControlPanel, val boundAdapter: Any?, val boundRecyclerView: SettingsList?)

interface ControlsVisibilityManager {
    val expandAnimator: Animator
    val collapseAnimator: Animator
    fun onInteraction()
}
