package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.FeaturedContentResponse

/**
 * Passes a clicked featured item to the click handler.
 */
class FeaturedItemClickTwo(
    private val onFeaturedClick: (FeaturedContentResponse) -> Unit,
    private val item: FeaturedContentResponse
) : () -> Unit {
    override fun invoke() {
        // Passes the item fixed at construction, not one looked up at click time.
        onFeaturedClick.invoke(item)
    }
}
