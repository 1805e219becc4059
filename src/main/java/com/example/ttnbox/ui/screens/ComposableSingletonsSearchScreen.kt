package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsSearchScreen {
    /**
     * The wrapper is built once at init.
     */
    internal var backButtonContent: @Composable BoxScope.() -> Unit = { SearchBackButtonContent() }
}
