/*
 * Renders a toggle row for automatic frame-rate matching, bound to a caller-owned boolean state.
 * Each toggle runs one companion function that updates the in-memory state first, so the switch
 * redraws at once, and then saves the value through SettingsManager with the supplied Context.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager

internal class AutoFrameRateItem(
    private val autoFrameRate: MutableState<Boolean>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItemWithToggle(
            title = "Auto Frame Rate (AFR)",
            subtitle = "Match TV refresh rate to content",
            checked = autoFrameRate.value,
            onCheckedChange = {
                onAutoFrameRateToggle(context, autoFrameRate, it)
            },
        )
    }

    companion object {
        // Updates the UI state and persists the choice
        fun onAutoFrameRateToggle(
            context: Context,
            autoFrameRate: MutableState<Boolean>,
            value: Boolean,
        ) {
            autoFrameRate.value = value
            // The save runs after the state write, so if it throws, the switch still shows the new
            // value.
            SettingsManager.setAutoFrameRate(context, value)
        }
    }
}
