/*
 * Connects the parental-control switch to a MutableState shared with the caller. Each composition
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
 * Toggle row for parental control. The switch reads parentalEnabled, and changes go to
 * onParentalToggled.
 */
class ParentalControlToggleItem(
    private val parentalEnabled: MutableState<Boolean>,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val enabled = parentalEnabledValue(parentalEnabled)
        SettingsItemWithToggle(
            "Enable Parental Control",
            "Require PIN for locked channels",
            enabled,
            { onParentalToggled(context, parentalEnabled, it) }
        )
    }

    companion object {

        /**
         * Updates the shared state first, so every reader recomposes with the new position, then
         * sends the same boolean to SettingsManager.setParentalEnabled. The previous value is
         * never compared, so a repeated value is written again.
         */
        fun onParentalToggled(
            context: Context,
            parentalEnabled: MutableState<Boolean>,
            enabled: Boolean
        ): Unit {
            setParentalEnabledValue(parentalEnabled, enabled)
            SettingsManager.setParentalEnabled(context, enabled)
            return Unit
        }
    }
}
