package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.CategoryResponse

/**
 * Passes id first, then name, in the callback's order.
 */
internal class CategoryClick(
  private val onCategoryClick: (Int, String) -> Unit,
  private val category: CategoryResponse,
) : () -> Unit {
  override fun invoke() {
    performClick()
  }

  fun performClick() {
    onCategoryClick(category.id, category.name)
  }
}
