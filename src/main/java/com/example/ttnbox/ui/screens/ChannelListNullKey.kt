package com.example.ttnbox.ui.screens

/**
 * Returns null for every item of the channel list.
 */
object ChannelListNullKey : (Any?) -> Nothing? {
    /**
     * Ignores the item; every channel gets the same null result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
