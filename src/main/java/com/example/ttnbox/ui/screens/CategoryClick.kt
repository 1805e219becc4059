package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.CategoryResponse

/**
 * Passes id first, then name; the callback's two Strings are taken in that order.
 */
internal class CategoryClick(
  private val onCategoryClick: (String, String) -> Unit,
  private val category: CategoryResponse,
) : () -> Unit {
  override fun invoke() {
    performClick()
  }

  fun performClick() {
    onCategoryClick(category.id, category.name)
  }
}
