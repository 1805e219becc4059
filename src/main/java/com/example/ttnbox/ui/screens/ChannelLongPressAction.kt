/*
 * Binds one channel to the long-press callback, so the list item can fire it without arguments.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.ChannelResponse

/**
 * Long-press action passed to ChannelListItem.
 */
internal class ChannelLongPressAction(
    private val onChannelLongPress: (ChannelResponse) -> Unit,
    private val channel: ChannelResponse
) : () -> Unit {
    override fun invoke() {
        onChannelLongPress(channel)
    }
}
