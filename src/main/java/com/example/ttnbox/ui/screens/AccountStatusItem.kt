package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Status row. The same isActive feeds both the subtitle and the trailing icon content, so they
 * never disagree.
 */
class AccountStatusItem(private val isActive: Boolean) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, i: Int) {
        // 0x51 keeps bits 0, 4 and 6. An early return needs exactly 16, which is bit 4 alone.
        if ((i and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        val active = isActive
        SettingsItem(
            "Status",
            if (active) "Active Subscription" else "Inactive",
            androidx.compose.runtime.internal.f_2.b(composer, 1370529969, AccountStatusIconContent(active)),
            composer,
            390
        )
    }
}
