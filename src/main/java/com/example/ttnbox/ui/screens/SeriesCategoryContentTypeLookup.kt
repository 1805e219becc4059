/*
 * Maps a list index to a content type by applying the stored function to that Series.
 */
package com.example.ttnbox.ui.screens

 class SeriesCategoryContentTypeLookup(private val contentType: (Series) -> Any?, private val items: List<Series>) : (Int) -> Any? {
     override fun invoke(itemIndex: Int): Any? {
         return contentType.invoke(items[itemIndex])
     }
 }
