package com.example.ttnbox.ui.screens

 /**
  * Maps a list index to a key by applying key to that Series.
  */
 class SeriesCategoryKeyLookup(private val key: (Series) -> Any?, private val items: List<Series>) : (Int) -> Any? {
     override fun invoke(itemIndex: Int): Any? {
         return key.invoke(items[itemIndex])
     }
 }
