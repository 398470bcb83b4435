/*
 * Routes clicks from many views through one listener class. kind picks the action and target is
 * cast to the type that action needs, so a mismatched pair throws ClassCastException. The actions
 * close a web activity, handle player panel buttons, reset audio or text tracks, open a settings
 * page, run menu animators, and handle text field icons for clearing and password visibility.
 */
package app.tvlist

import android.text.method.PasswordTransformationMethod
import android.view.View

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player

import id.melbebex.tv_indonesia.v2.R
import id.melbebex.tv_indonesia.v2.ui.RemoteModuleWebActivity

import listing.ItemAdapter

import playerui.ControlsVisibilityManager
import playerui.PanelAdapter
import playerui.PlayerControlPanel
import playerui.SettingViewHolder

import textinput.ClearTextIcon
import textinput.ClickableIcon
import textinput.PasswordToggleIcon

class ClickHandler2 internal constructor(val kind: Int, val target: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as RemoteModuleWebActivity).finish()
            1 -> (target as com.google.android.material.datepicker.l_2).J()
            2 -> PlayerControlPanel.handleButtonClick(target as PlayerControlPanel)
            // Returns audio to automatic selection by clearing audio overrides and re-enabling
            // audio. It then updates the text of settings row 1 and closes the popup. Nothing
            // happens if there is no player or it rejects track parameter changes.
            3 -> {
                val panel = (target as PanelAdapter).panel
                val player = panel.player
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val builder = player.trackSelectionParameters.buildUpon()
                    builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                    player.trackSelectionParameters = builder.build()
                    panel.settingsAdapter.descriptions[1] =
                        panel.resources.getString(R.string.selectdeviceid)
                    panel.settingsWindow.dismiss()
                }
            }
            4 -> {
                val holder = target as SettingViewHolder
                val boundAdapter = holder.boundAdapter
                // Stays -1 when the holder is unbound, the view has no adapter, the holder's
                // adapter differs from the view's, or the position is unknown. Row 0 opens the
                // primary page, row 1 opens the secondary page, and any other value only closes
                // the popup.
                var index = -1
                if (boundAdapter != null) {
                    val recyclerView = holder.boundRecyclerView
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        index = if (adapter == null) -1 else {
                            val position = holder.boundRecyclerView.getAdapterPositionInRecyclerView(holder)
                            if (position == -1 || holder.boundAdapter !== adapter) -1 else position
                        }
                    }
                }
                val panel = holder.panel
                val anchor = panel.anchorView
                val pageAdapter: ItemAdapter
                when (index) {
                    0 -> {
                        pageAdapter = panel.primaryAdapter

                    }

                    1 -> {
                        pageAdapter = panel.secondaryAdapter

                    }

                    else -> {
                        panel.settingsWindow.dismiss()
                        return
                    }
                }
                panel.showSettingsWindow(pageAdapter, anchor)
            }
            5 -> {
                val panel = (target as PanelAdapter).panel
                val player = panel.player
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val builder = player.trackSelectionParameters.buildUpon()
                    builder.clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    // -3 is the bitwise complement of 2 (C.SELECTION_FLAG_FORCED), so every other
                    // selection flag is ignored and only forced text tracks stay eligible.
                    builder.setIgnoredTextSelectionFlags(-3)
                    player.trackSelectionParameters = builder.build()
                    panel.settingsWindow.dismiss()
                }
            }
            6 -> {
                val manager = target as ControlsVisibilityManager
                // Each click counts as an interaction first. The view id then picks the expand or
                // collapse animator, and other ids only record the interaction; v must be non-null
                // here.
                manager.onInteraction()
                when (v!!.id) {
                    R.id.menuNightTheme -> manager.expandAnimator.start()
                    R.id.menuRateTheme -> manager.collapseAnimator.start()
                }
            }
            7 -> {
                val icon = target as ClearTextIcon
                val editText = icon.editText
                // With no attached field nothing happens; otherwise the text is emptied and the
                // icon redrawn.
                if (editText != null) {
                    editText.text?.clear()
                    icon.refreshIcon()
                }
            }
            8 -> (target as ClickableIcon).onIconClicked()
            else -> {
                // Any unlisted kind is treated as the password toggle. It switches between masked
                // and plain text and restores the saved caret position, skipping the restore when
                // selectionEnd is negative.
                val icon = target as PasswordToggleIcon
                val editText = icon.editText
                if (editText != null) {
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    icon.refreshIcon()
                }
            }
        }
    }
}
