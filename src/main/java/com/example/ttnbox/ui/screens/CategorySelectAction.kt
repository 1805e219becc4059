package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.CategoryResponse

/**
 * Click action passed to FilterChip: selects the category.
 */
internal class CategorySelectAction(
    private val onCategorySelected: (CategoryResponse?) -> Unit,
    private val category: CategoryResponse
) : () -> Unit {
    /**
     * Never passes null; null is what the All Channels chip sends.
     */
    override fun invoke() {
        onCategorySelected(category)
    }
}
