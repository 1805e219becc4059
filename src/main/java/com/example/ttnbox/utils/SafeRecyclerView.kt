package com.example.ttnbox.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Item view cache size 0 and a pool that never returns a holder mean each item coming into view
 * gets a newly created ViewHolder.
 */
class SafeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Disable internal view caching and recycling
        setItemViewCacheSize(0)
        isDrawingCacheEnabled = false
        setHasFixedSize(false)
        isNestedScrollingEnabled = false

        // Pool that never hands out or stores recycled views
        setRecycledViewPool(object : RecyclerView.RecycledViewPool() {
            override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? = null
            override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
                // Discard scrap views instead of pooling them
            }
        })
    }

    override fun onDetachedFromWindow() {
        // Release the adapter on detachment
        adapter = null
        super.onDetachedFromWindow()
    }
}
