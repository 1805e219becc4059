/*
 * Renders a settings row showing how many channels are locked, read from a caller-owned int state.
 * A custom trailing text is used instead of a toggle or button.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.tv.material3.Text

internal class LockedChannelsItem(
    private val lockedChannelsCount: MutableIntState,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItem(
            title = "Locked Channels",
            subtitle = "Channels requiring PIN",
            trailing = {
                // Highlighted only while at least one channel is locked
                Text(
                    text = "${lockedChannelsCount.intValue} channels",
                    color = if (lockedChannelsCount.intValue > 0) Accent else TextGrey,
                )
            },
        )
    }
}
