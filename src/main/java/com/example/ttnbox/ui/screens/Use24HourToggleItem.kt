/*
 * Connects the 24-hour clock switch to a MutableState shared with the caller. Each composition
 * reads the current value through a helper. Each switch change updates that state and then passes
 * the same value to SettingsManager.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager

/**
 * Toggle row for the clock format. The switch reads use24HourFormat, and changes go to
 * onUse24HourToggled.
 */
class Use24HourToggleItem(
    private val use24HourFormat: MutableState<Boolean>,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val enabled = generalUse24HourValue(use24HourFormat)
        SettingsItemWithToggle(
            "24-Hour Time Format",
            "Use 13:00 instead of 1:00 PM",
            enabled,
            { onUse24HourToggled(context, use24HourFormat, it) }
        )
    }

    companion object {

        /**
         * Updates the shared state first, so every reader recomposes with the new format, then
         * sends the same boolean to SettingsManager.setUse24HourFormat. The previous value is
         * never compared, so a repeated value is written again.
         */
        fun onUse24HourToggled(
            context: Context,
            use24HourFormat: MutableState<Boolean>,
            enabled: Boolean
        ): Unit {
            setGeneralUse24HourValue(use24HourFormat, enabled)
            SettingsManager.setUse24HourFormat(context, enabled)
            return Unit
        }
    }
}
