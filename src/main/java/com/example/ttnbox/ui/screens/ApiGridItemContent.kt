/*
 * Renders the grid item at a given index as a card whose click passes that item to onItemClick.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import com.example.ttnbox.data.model.GridItem

class ApiGridItemContent(
    private val items: List<GridItem>,
    private val onItemClick: (GridItem) -> Unit,
) {
  @Composable
  operator fun invoke(index: Int) {
    val item = items[index]
    ApiGridItemCard(item, ApiGridItemClick(onItemClick, item))
  }
}
