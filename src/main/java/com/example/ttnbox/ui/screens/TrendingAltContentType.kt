package com.example.ttnbox.ui.screens

/**
 * Maps a row index to the content type of its item.
 */
class TrendingAltContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws; the row passes indices below its size.
        val item = items[index]
        return contentType.invoke(item)
    }

}
