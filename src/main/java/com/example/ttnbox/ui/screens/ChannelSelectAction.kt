package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.ChannelResponse

/**
 * Click action passed to ChannelListItem: selects the channel.
 */
internal class ChannelSelectAction(
    private val onChannelSelected: (ChannelResponse) -> Unit,
    private val channel: ChannelResponse
) : () -> Unit {
    /**
     * Passes the channel captured at construction, not one looked up later.
     */
    override fun invoke() {
        onChannelSelected(channel)
    }
}
