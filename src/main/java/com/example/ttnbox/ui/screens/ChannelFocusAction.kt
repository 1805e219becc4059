package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.ChannelResponse

/**
 * Focus action passed to ChannelListItem: reports the id of the focused channel.
 */
internal class ChannelFocusAction(
    private val onChannelFocused: (Int) -> Unit,
    private val channel: ChannelResponse
) : () -> Unit {
    /**
     * Only the channel id is reported, not the whole channel.
     */
    override fun invoke() {
        onChannelFocused(channel.id)
    }
}
