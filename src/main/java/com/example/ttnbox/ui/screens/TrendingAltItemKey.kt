/*
 * Turns a row index into a key by applying the key function to that item.
 */
package com.example.ttnbox.ui.screens

class TrendingAltItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key.invoke(item)
    }

}
