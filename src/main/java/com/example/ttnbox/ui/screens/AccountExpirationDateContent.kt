package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer

/**
 * Trailing text for the expiration row. subscriptionEndDate is displayed unchanged, with no
 * parsing or formatting here.
 */
class AccountExpirationDateContent(private val subscriptionEndDate: String) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        androidx.tv.material3.w_2.b(
            subscriptionEndDate, null, TextWhite, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 384, 0, 131066
        )
    }
}
