package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer

/**
 * Trailing text for the subscriber row. The name is shown as given, so an empty string renders an
 * empty label.
 */
class AccountSubscriberNameContent(private val subscriberName: String) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        androidx.tv.material3.w_2.b(
            subscriberName, null, TextWhite, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066
        )
    }
}
