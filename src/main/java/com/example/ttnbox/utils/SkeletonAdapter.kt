package com.example.ttnbox.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the given number of placeholder rows of one skeleton layout (skeleton_channel_item or
 * skeleton_movie_item) while the real content loads.
 */
class SkeletonAdapter(private val layoutResId: Int) : RecyclerView.Adapter<SkeletonAdapter.SkeletonViewHolder>() {

    private var count = 0

    class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setItemCount(itemCount: Int) {
        count = itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder =
        SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) = Unit

    override fun getItemCount(): Int = count
}
