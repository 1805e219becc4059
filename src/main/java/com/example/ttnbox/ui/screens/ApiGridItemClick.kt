/*
 * Binds one grid item to a click callback so it can be passed as a no-argument action.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem

internal class ApiGridItemClick(
    private val onItemClick: (GridItem) -> Unit,
    private val item: GridItem,
) : () -> Unit {
    override fun invoke() {
        performClick()
    }

    fun performClick() {
        onItemClick.invoke(item)
    }
}
