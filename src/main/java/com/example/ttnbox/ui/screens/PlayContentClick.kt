/*
 * Adapts a grid-item click to the play callback by passing on the item's id and its contentType
 * value, not its raw content_type field.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem

/**
 * Plays the clicked grid item.
 */
class PlayContentClick(
    private val onPlayContent: (Int, String) -> Unit
) : (GridItem) -> Unit {
    override fun invoke(item: GridItem) {
        val id = item.id
        val name = item.displayName
        val rawContentType = item.content_type
        val type = item.contentType
        val image = item.logo
        val category = item.category
        val categoryId = item.category_id
        onPlayContent.invoke(item.id, item.contentType)
    }
}
