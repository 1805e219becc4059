/*
 * Renders the aspect-ratio row of a settings list, showing the current choice's display name from
 * a caller-owned state. Clicking raises a shared flag so that a dialog observing it opens.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager.AspectRatio

internal class AspectRatioItem(
    private val aspectRatio: MutableState<AspectRatio>,
    private val showAspectRatioDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItemClickable(
            title = "Aspect Ratio",
            subtitle = "Default display mode",
            value = aspectRatio.value.displayName,
            onClick = {
                openAspectRatioDialog(showAspectRatioDialog)
            },
        )
    }

    companion object {
        /**
         * Only sets the flag to true. Nothing here resets it or stores a new ratio, so that must
         * happen wherever the flag is read.
         */
        fun openAspectRatioDialog(showAspectRatioDialog: MutableState<Boolean>) {
            showAspectRatioDialog.value = true
        }
    }
}
