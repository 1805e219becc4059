/*
 * Builds the settings row labelled Expiration Date. SettingsItem receives a trailing lambda that
 * draws the date through AccountExpirationDateContent.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class AccountExpirationItem(private val subscriptionEndDate: String) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItem(
            "Expiration Date",
            "Valid until",
            { AccountExpirationDateContent(subscriptionEndDate)() }
        )
    }
}
