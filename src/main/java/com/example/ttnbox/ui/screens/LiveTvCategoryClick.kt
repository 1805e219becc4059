/*
 * Binds one live TV category to a callback that receives its id, then its name.
 */
package com.example.ttnbox.ui.screens

internal class LiveTvCategoryClick(
  private val onCategoryClick: (Int, String) -> Unit,
  private val category: LiveTvCategory,
) : () -> Unit {
  override fun invoke() {
    performClick()
  }

  fun performClick() {
    onCategoryClick(category.id, category.name)
  }
}
