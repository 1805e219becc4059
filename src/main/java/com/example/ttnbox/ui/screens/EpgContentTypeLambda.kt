package com.example.ttnbox.ui.screens

/**
 * Looks up the content type of the EPG list item at an index.
 */
class EpgContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    /**
     * Returns contentType(items[index]); an index outside items throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
