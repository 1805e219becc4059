package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager

/**
 * Toggle row for the clock format. It passes 1 to BooleanPanelHandler where the auto-start and
 * parental rows pass 0 and 2.
 */
class Use24HourToggleItem(
    private val use24HourFormat: MutableState<Boolean>,
    private val context: Context
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, i: Int) {
        if ((i and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        val onToggle =
            BooleanPanelHandler(context, use24HourFormat, 1)
        val enabled = generalUse24HourValue(use24HourFormat)
        SettingsItemWithToggle(
            "24-Hour Time Format",
            "Use 13:00 instead of 1:00 PM",
            enabled,
            onToggle,
            composer,
            54
        )
    }

    companion object {

        /**
         * Updates the in-memory state first so the switch redraws, then persists the same value
         * through SettingsManager.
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
