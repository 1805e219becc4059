/*
 * Renders the buffer-size row of a settings list, showing the current choice's display name from a
 * caller-owned state. Clicking raises a shared flag so that a dialog observing it opens.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager.BufferSize

internal class BufferSizeItem(
    private val bufferSize: MutableState<BufferSize>,
    private val showBufferSizeDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItemClickable(
            title = "Buffer Size",
            subtitle = "Streaming buffer length",
            value = bufferSize.value.displayName,
            onClick = {
                openBufferSizeDialog(showBufferSizeDialog)
            },
        )
    }

    companion object {
        /**
         * Only sets the flag to true. Closing the dialog and storing the chosen size are left to
         * whatever reads the flag.
         */
        fun openBufferSizeDialog(showBufferSizeDialog: MutableState<Boolean>) {
            showBufferSizeDialog.value = true
        }
    }
}
