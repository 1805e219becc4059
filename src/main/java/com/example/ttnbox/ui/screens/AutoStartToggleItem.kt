/*
 * Connects the auto-start switch to a MutableState shared with the caller. Each composition reads
 * the current value through a helper. Each switch change updates that state and then passes the
 * same value to SettingsManager.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager

/**
 * Toggle row for auto-start. The switch reads autoStartEnabled, and changes go to
 * onAutoStartToggled.
 */
class AutoStartToggleItem(
    private val autoStartEnabled: MutableState<Boolean>,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val enabled = generalAutoStartValue(autoStartEnabled)
        SettingsItemWithToggle(
            "Auto-Start Live TV",
            "Play last channel on startup",
            enabled,
            { onAutoStartToggled(context, autoStartEnabled, it) }
        )
    }

    companion object {

        /**
         * Updates the shared state first, so every reader recomposes with the new position, then
         * sends the same boolean to SettingsManager.setAutoStartLiveTV. The previous value is
         * never compared, so a repeated value is written again.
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
