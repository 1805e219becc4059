/*
 * Maps a list index to a key by applying key to the untyped item at that index.
 */
package com.example.ttnbox.ui.screens

 class SeriesScreenKeyLookup(private val key: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
     override fun invoke(itemIndex: Int): Any? {
         return key.invoke(items[itemIndex])
     }
 }
