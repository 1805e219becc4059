package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Subscriber row. The title and subtitle are fixed, and only the trailing content carries
 * subscriberName.
 */
class AccountSubscriberItem(private val subscriberName: String) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, i: Int) {
        // 0x51 keeps bits 0, 4 and 6. An early return needs exactly 16, which is bit 4 alone.
        if ((i and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        val composableLambda = androidx.compose.runtime.internal.f_2.b(
            composer, 977531024, AccountSubscriberNameContent(subscriberName)
        )
        SettingsItem(
            "Subscriber",
            "Account name",
            composableLambda,
            composer,
            438
        )
    }
}
