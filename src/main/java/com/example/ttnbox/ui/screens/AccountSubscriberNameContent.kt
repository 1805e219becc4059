/*
 * Shows the subscriber name string unchanged in TextWhite as a row's trailing content.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.tv.material3.Text

class AccountSubscriberNameContent(private val subscriberName: String) {

    @Composable
    operator fun invoke() {
        Text(subscriberName, color = TextWhite)
    }
}
