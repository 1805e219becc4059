package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun ResultItemContent(
    items: List<SearchResultItem>,
    isChannel: Boolean,
    onItemClick: (SearchResultItem) -> Unit,
    index: Int,
) {
    val item = items.get(index)
    // Each branch has its own group, so switching isChannel replaces the remembered lambda
    // instead of reusing it.
    if (isChannel) {
        // The click lambda is rebuilt only when the callback or the item changes.
        val onClick = remember(onItemClick, item) { ChannelItemClick(onItemClick, item) }
        ChannelCard(item, onClick)
    } else {
        val onClick = remember(onItemClick, item) { PosterItemClick(onItemClick, item) }
        PosterCard(item, onClick)
    }
}
