package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Expiration row. The date string goes only into the trailing content, while the title and the
 * "Valid until" subtitle stay fixed.
 */
class AccountExpirationItem(private val subscriptionEndDate: String) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, i: Int) {
        if ((i and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        val composableLambda = androidx.compose.runtime.internal.f_2.b(
            composer, 584532079, AccountExpirationDateContent(subscriptionEndDate)
        )
        SettingsItem(
            "Expiration Date",
            "Valid until",
            composableLambda,
            composer,
            438
        )
    }
}
