package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager

/**
 * Toggle row for parental control. It passes 2 to BooleanPanelHandler where the auto-start and
 * clock rows pass 0 and 1.
 */
class ParentalControlToggleItem(
    private val parentalEnabled: MutableState<Boolean>,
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
            BooleanPanelHandler(context, parentalEnabled, 2)
        val enabled = parentalEnabledValue(parentalEnabled)
        SettingsItemWithToggle(
            "Enable Parental Control",
            "Require PIN for locked channels",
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
