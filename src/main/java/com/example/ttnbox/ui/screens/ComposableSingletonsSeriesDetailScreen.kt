package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsSeriesDetailScreen {
    /**
     * The lambda is built once at init.
     */
    internal var closeButtonContent: @Composable BoxScope.() -> Unit = { SeriesDetailCloseButtonContent(this) }
}
