/*
 * Maps a list index to a content type by running the stored function on the item at that index; an
 * out-of-range index throws.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem

 class ApiSeriesGridContentTypeLookup(private val contentType: (GridItem) -> Any?, private val items: List<GridItem>) : (Int) -> Any? {
     override fun invoke(itemIndex: Int): Any? {
         return contentType.invoke(items[itemIndex])
     }
 }
