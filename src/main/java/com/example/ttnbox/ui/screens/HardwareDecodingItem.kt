/*
 * Renders a hardware-decoding toggle row bound to a caller-owned boolean state. Each change passes
 * through one companion function that updates the in-memory state first, so the switch redraws at
 * once, and then saves the choice through SettingsManager using the given Context.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager

internal class HardwareDecodingItem(
    private val hardwareDecoding: MutableState<Boolean>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItemWithToggle(
            title = "Hardware Decoding",
            subtitle = "Use HW+ for better performance",
            checked = hardwareDecoding.value,
            onCheckedChange = {
                onHardwareDecodingToggle(context, hardwareDecoding, it)
            },
        )
    }

    companion object {
        // Updates the UI state and persists the choice
        fun onHardwareDecodingToggle(
            context: Context,
            hardwareDecoding: MutableState<Boolean>,
            value: Boolean,
        ) {
            hardwareDecoding.value = value
            // The save follows the state write, so if saving throws, the toggle still shows the
            // new value.
            SettingsManager.setHardwareDecoding(context, value)
        }
    }
}
