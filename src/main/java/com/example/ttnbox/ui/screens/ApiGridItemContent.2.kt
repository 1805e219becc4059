package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.ContentGrid

@Composable
internal fun ApiGridItemContent(
    grid: ContentGrid,
    onPlayContent: (String, String) -> Unit,
) {
    // The click handler is only rebuilt when onPlayContent changes
    val onClick = remember(onPlayContent) {
        { content: Pair<String, String> -> onPlayContent(content.first, content.second) }
    }
    // Each pair from the grid is split into onPlayContent's arguments, first then second.
    ApiGridSection(grid, onClick)
}
