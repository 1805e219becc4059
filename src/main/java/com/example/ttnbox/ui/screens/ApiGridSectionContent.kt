package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.ContentGrid

@Composable
internal fun ApiGridSectionContent(
    grid: ContentGrid,
    onPlayContent: (Int, String) -> Unit,
) {
    // The click handler is only rebuilt when onPlayContent changes
    val onClick = remember(onPlayContent) { PlayContentClick(onPlayContent) }
    // Each clicked grid item goes to onPlayContent as its id and content type.
    ApiGridSection(grid, onClick)
}
