/*
 * Shows the subscription end date string unchanged in TextWhite; no parsing or reformatting
 * happens.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.tv.material3.Text

class AccountExpirationDateContent(private val subscriptionEndDate: String) {

    @Composable
    operator fun invoke() {
        Text(subscriptionEndDate, color = TextWhite)
    }
}
