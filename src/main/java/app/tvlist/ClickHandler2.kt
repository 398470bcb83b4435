package app.tvlist

import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.lifecycle.n_2

import id.melbebex.tv_indonesia.v2.R
import id.melbebex.tv_indonesia.v2.ui.RemoteModuleWebActivity

import listing.ItemAdapter

import playback.PlaybackEngine

import playerui.ControlsVisibilityManager
import playerui.PanelAdapter
import playerui.PlayerControlPanel
import playerui.SettingViewHolder

import textinput.ClearTextIcon
import textinput.ClickableIcon
import textinput.PasswordToggleIcon

import tracks.TrackParameters
import tracks.TrackParametersBuilder

class ClickHandler2 internal constructor(val kind: Int, val target: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as RemoteModuleWebActivity).finish()
            1 -> (target as com.google.android.material.datepicker.l_2).J()
            2 -> PlayerControlPanel.handleButtonClick(target as PlayerControlPanel)
            3 -> {
                val panel = (target as PanelAdapter).panel
                val player = panel.player
                if (player != null && (player as n_2).e(29)) {
                    val current = (panel.player as PlaybackEngine).currentTrackParameters()
                    val engine = panel.player
                    val builder = TrackParametersBuilder(current)
                    builder.clearTypeOverrides(1)
                    builder.setTypeDisabled(1, false)
                    (engine as PlaybackEngine).applyTrackParameters(TrackParameters(builder))
                    panel.settingsAdapter.descriptions[1] =
                        panel.resources.getString(R.string.selectdeviceid)
                    panel.settingsWindow.dismiss()
                }
            }
            4 -> {
                val holder = target as SettingViewHolder
                val boundAdapter = holder.boundAdapter
                var index = -1
                if (boundAdapter != null) {
                    val recyclerView = holder.boundRecyclerView
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        index = if (adapter == null) -1 else {
                            val position = holder.boundRecyclerView.I(holder)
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
                panel.showSettingsWindow(pageAdapter, anchor, )
            }
            5 -> {
                val panel = (target as PanelAdapter).panel
                val player = panel.player
                if (player != null && (player as n_2).e(29)) {
                    val current = (panel.player as PlaybackEngine).currentTrackParameters()
                    val engine = panel.player
                    val builder = TrackParametersBuilder(current)
                    builder.clearTypeOverrides(3)
                    builder.typeMask = -3
                    (engine as PlaybackEngine).applyTrackParameters(TrackParameters(builder))
                    panel.settingsWindow.dismiss()
                }
            }
            6 -> {
                val manager = target as ControlsVisibilityManager
                manager.onInteraction()
                when (v!!.id) {
                    R.id.menuNightTheme -> manager.expandAnimator.start()
                    R.id.menuRateTheme -> manager.collapseAnimator.start()
                }
            }
            7 -> {
                val icon = target as ClearTextIcon
                val editText = icon.editText
                if (editText != null) {
                    editText.text?.clear()
                    icon.refreshIcon()
                }
            }
            8 -> (target as ClickableIcon).onIconClicked()
            else -> {
                val icon = target as PasswordToggleIcon
                val editText = icon.editText
                if (editText != null) {
                    val selectionEnd = editText.selectionEnd
                    if (icon.editText!!.transformationMethod is PasswordTransformationMethod) {
                        icon.editText!!.transformationMethod = null
                    } else {
                        icon.editText!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        icon.editText!!.setSelection(selectionEnd)
                    }
                    icon.refreshIcon()
                }
            }
        }
    }
}
