package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class AspectRatioItem(
    private val aspectRatio: MutableState<AspectRatio>,
    private val showAspectRatioDialog: MutableState<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Shows the current value's displayName. Picking a new aspect ratio happens in the dialog
        // opened by showAspectRatioDialog, not in this row.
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
         * Only sets the flag. The dialog appears wherever it is observed.
         */
        fun openAspectRatioDialog(showAspectRatioDialog: MutableState<Boolean>) {
            showAspectRatioDialog.value = true
        }
    }
}
