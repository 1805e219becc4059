package com.example.ttnbox.ui.screens

/**
 * Gives every Trending Now item the same (null) content type.
 */
object TrendingNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        // Always null, so all items share a single content type.
        return null
    }
}
