/*
 * Renders the change-PIN row, which hints at the current PIN and offers an Update button. Pressing
 * it sets a caller-owned flag so that a PIN dialog observing it opens.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ChangePinItem(
    private val currentPin: MutableState<String>,
    private val showPinDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItemWithButton(
            title = "Change PIN",
            subtitle = "Current PIN: ${
                if (currentPin.value == "0000") {
                    "0000 (default)"
                } else {
                    "****"
                }
            }",
            buttonText = "Update",
            onClick = {
                openPinDialog(showPinDialog)
            },
        )
    }

    companion object {
        fun openPinDialog(showPinDialog: MutableState<Boolean>) {
            showPinDialog.value = true
        }
    }
}
