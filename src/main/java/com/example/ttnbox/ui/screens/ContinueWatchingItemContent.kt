/*
 * Renders the watch-progress entry at an index as a card, wiring its click to report that entry.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.WatchProgress

class ContinueWatchingItemContent(
    private val items: List<WatchProgress>,
    private val onItemClick: (WatchProgress) -> Unit,
) {
  @Composable
  operator fun invoke(index: Int) {
    // Throws if index is outside items.
    val progress = items[index]
    // Reuse the remembered click action unless its inputs changed
    val onClick = remember(onItemClick, progress) { ContinueWatchingClick(onItemClick, progress) }
    ContinueWatchingCard(progress, onClick)
  }
}
