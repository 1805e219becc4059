/*
 * Builds the Subscriber settings row with the subtitle Account name, and hands the trailing name
 * text to AccountSubscriberNameContent.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class AccountSubscriberItem(private val subscriberName: String) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SettingsItem(
            "Subscriber",
            "Account name",
            { AccountSubscriberNameContent(subscriberName)() }
        )
    }
}
