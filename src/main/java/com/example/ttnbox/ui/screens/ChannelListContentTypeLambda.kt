package com.example.ttnbox.ui.screens

/**
 * Looks up the content type of the channel list item at an index.
 */
class ChannelListContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    /**
     * Maps an index to its item's content type; out-of-range indices throw.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
