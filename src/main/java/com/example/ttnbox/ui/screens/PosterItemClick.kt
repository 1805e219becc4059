/*
 * Binds one poster search result to a click callback as a no-argument function.
 */
package com.example.ttnbox.ui.screens

internal class PosterItemClick(
    private val onItemClick: (SearchResultItem) -> Unit,
    private val result: SearchResultItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(result)
    }
}
