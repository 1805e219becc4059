/*
 * Gives DiffUtil two list snapshots. Items count as the same entry when getId returns equal
 * values, and as unchanged when the items themselves are equal, so RecyclerView can animate moves
 * and in-place updates.
 */
package com.example.ttnbox.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback that identifies items by the ID returned from [getId]
 * and compares their contents with equals.
 */
class IdBasedDiffCallback<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>,
    private val getId: (T) -> Any?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Ids are compared with ==, so two items whose getId both return null count as the same
        // item.
        return getId(oldItem) == getId(newItem)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        
        return oldItem == newItem
    }
}
