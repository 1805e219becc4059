package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager

/**
 * Toggle row for auto-start. The switch reads autoStartEnabled, and changes go to a
 * BooleanPanelHandler built with 0.
 */
class AutoStartToggleItem(
    private val autoStartEnabled: MutableState<Boolean>,
    private val context: Context
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, i: Int) {
        if ((i and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        val onToggle =
            BooleanPanelHandler(context, autoStartEnabled, 0)
        val enabled = generalAutoStartValue(autoStartEnabled)
        SettingsItemWithToggle(
            "Auto-Start Live TV",
            "Play last channel on startup",
            enabled,
            onToggle,
            composer,
            54
        )
    }

    companion object {

        /**
         * Updates the in-memory state first so the switch redraws, then persists the same value
         * through SettingsManager.
         */
        fun onAutoStartToggled(
            context: Context,
            autoStartEnabled: MutableState<Boolean>,
            enabled: Boolean
        ): Unit {
            setGeneralAutoStartValue(autoStartEnabled, enabled)
            SettingsManager.setAutoStartLiveTV(context, enabled)
            return Unit
        }
    }
}
