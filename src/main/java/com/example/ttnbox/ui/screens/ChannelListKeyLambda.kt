/*
 * Maps a channel list index to the non-null key of its item.
 */
package com.example.ttnbox.ui.screens

class ChannelListKeyLambda(private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
