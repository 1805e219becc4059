package com.example.ttnbox.ui.screens

/**
 * Maps a Trending Now row index to the key of its item.
 */
class TrendingItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws; the key comes from the key function.
        val item = items[index]
        return key.invoke(item)
    }

}
