package com.example.ttnbox.ui.screens

/**
 * Maps a row index of the built-in Live TV categories to the content type of its item.
 */
class LiveTvCategoryContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws; the row passes indices below its size.
        return contentType.invoke(items[index])
    }
}
