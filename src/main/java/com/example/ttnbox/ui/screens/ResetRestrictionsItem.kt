/*
 * Renders the destructive reset row for parental restrictions. Pressing Reset sets a caller-owned
 * flag so that a confirmation dialog observing it opens.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ResetRestrictionsItem(
    private val showResetDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItemWithButton(
            title = "Reset Restrictions",
            subtitle = "Remove all locks and reset PIN to 0000",
            buttonText = "Reset",
            isDestructive = true,
            onClick = {
                openResetDialog(showResetDialog)
            },
        )
    }

    companion object {
        /**
         * Only requests confirmation. No locks or PIN are changed by this class.
         */
        fun openResetDialog(showResetDialog: MutableState<Boolean>) {
            showResetDialog.value = true
        }
    }
}
