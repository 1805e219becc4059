/*
 * Wraps the continue-watching list and its click handler so that invoking the instance during
 * composition draws them through ContinueWatchingRow.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import com.example.ttnbox.data.model.WatchProgress

/**
 * Continue Watching Section Composable
 */
class ContinueWatchingSection(
    private val continueWatching: List<WatchProgress>,
    private val onContinueWatchingClick: (WatchProgress) -> Unit
) {
    @Composable
    operator fun invoke() {
        ContinueWatchingRow(continueWatching, onContinueWatchingClick)
    }
}
