package com.example.ttnbox.ui.screens

/**
 * Looks up the content type of the category row item at an index.
 */
class CategoryContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    /**
     * Maps an index to its category's content type; bad indices throw.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
