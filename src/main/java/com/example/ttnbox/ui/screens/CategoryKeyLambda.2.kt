/*
 * Maps a category row index to the key of its item.
 */
package com.example.ttnbox.ui.screens

class CategoryKeyLambda(private val key: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
