/*
 * Maps a list index to a key by applying the stored key function to the GridItem at that position.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem

 class ApiSeriesGridKeyLookup(private val key: (GridItem) -> Any?, private val items: List<GridItem>) : (Int) -> Any? {
     override fun invoke(itemIndex: Int): Any? {
         return key.invoke(items[itemIndex])
     }
 }
