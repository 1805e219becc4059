/*
 * Builds the Status settings row. Its subtitle reads Active Subscription or Inactive, and its
 * trailing content is AccountStatusIconContent for the same flag.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class AccountStatusItem(private val isActive: Boolean) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val active = isActive
        SettingsItem(
            "Status",
            if (active) "Active Subscription" else "Inactive",
            { AccountStatusIconContent(active)() }
        )
    }
}
