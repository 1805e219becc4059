/*
 * Renders the category at an index as a card showing its name and an image chosen from that name.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.CategoryResponse

class CategoryItemContent(
    private val items: List<CategoryResponse>,
    private val onCategoryClick: (Int, String) -> Unit,
) {
  @Composable
  operator fun invoke(index: Int) {
    val category = items[index]
    val name = category.name
    val icon = getCategoryImage(category.name)
    // Reuse the remembered click action unless its inputs changed
    val onClick = remember(onCategoryClick, category) { CategoryClick(onCategoryClick, category) }
    // The category id reaches the caller only through the click action, not through the card
    // itself.
    CategoryCard(name, icon, onClick)
  }
}
