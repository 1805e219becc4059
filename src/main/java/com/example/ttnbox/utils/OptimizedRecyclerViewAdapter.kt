package com.example.ttnbox.utils

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class OptimizedRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {
    private var diffCallback: DiffUtil.Callback? = null

    /**
     * The current items list; assigning it does not notify the adapter
     */
    var items: List<T> = emptyList()

    /**
     * Overrides must call super, or clearViewHolder and the detach below are skipped.
     */
    @CallSuper
    override fun onViewRecycled(holder: VH) {
        clearViewHolder(holder)

        // Remove the view from parent if it's still attached
        if (holder.itemView.parent != null) {
            // A failed detach is swallowed, so recycling never throws from here.
            try {
                (holder.itemView.parent as? ViewGroup)?.removeView(holder.itemView)
            } catch (e: Exception) {
                // Ignore, just best effort cleanup
            }
        }
    }

    /**
     * Override this to clear any resources attached to the ViewHolder
     * This is called when the ViewHolder is recycled
     */
    open fun clearViewHolder(holder: VH) {
        // Default implementation does nothing
    }

    abstract fun bindViewHolder(
        holder: VH,
        item: T,
        position: Int,
    )

    abstract fun createDiffCallback(
        oldList: List<T>,
        newList: List<T>,
    ): DiffUtil.Callback

    /**
     * Create a new view holder without caching or pooling
     */
    abstract fun createNewViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VH

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VH = createNewViewHolder(parent, viewType)

    fun clearViewHolderPool() {
        // No view holder caching implemented
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
    ) {
        // A position past the list is not bound, and the holder keeps its previous content.
        if (position < items.size) {
            bindViewHolder(holder, items[position], position)
        }
    }

    /**
     * Returns null instead of throwing when the position is out of range.
     */
    fun getItem(position: Int): T? = if (position in items.indices) items[position] else null

    fun getAllItems(): List<T> = items

    /**
     * Clear all items from the adapter
     */
    fun clearItems() {
        updateData(emptyList())
    }

    /**
     * Add a single item to the adapter
     */
    fun addItem(item: T) {
        // Builds a new list so the diff compares old against new. Mutating items in place would
        // make both sides identical and dispatch nothing.
        val newItems = items.toMutableList().apply { add(item) }
        updateData(newItems)
    }

    /**
     * Remove an item at the specified position
     */
    fun removeItem(position: Int) {
        if (position in items.indices) {
            val newItems = items.toMutableList().apply { removeAt(position) }
            updateData(newItems)
        }
    }

    /**
     * Update an item at the specified position
     */
    fun updateItem(position: Int, item: T) {
        if (position in items.indices) {
            val newItems = items.toMutableList().apply { set(position, item) }
            updateData(newItems)
        }
    }

    /**
     * Update the dataset with DiffUtil for efficient updates
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newItems: List<T>) {
        // With no current items there is nothing to diff, so a full refresh is used.
        if (items.isEmpty()) {
            items = newItems
            notifyDataSetChanged()
            return
        }

        // The diff runs synchronously against the old list. items is swapped before dispatch so
        // getItemCount matches the new size.
        val diffResult = DiffUtil.calculateDiff(createDiffCallback(items, newItems))
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }
}
