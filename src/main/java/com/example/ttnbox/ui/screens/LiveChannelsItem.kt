/*
 * Shows channel search results as a channel-style carousel row. Each click is mapped back to the
 * full channel with the same id.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import com.example.ttnbox.data.model.ChannelResponse

@Composable
internal fun LiveChannelsItem(
    channelResults: List<SearchResultItem>,
    channels: List<ChannelResponse>,
    onChannelClick: (ChannelResponse) -> Unit,
) {
    // If no loaded channel has the clicked result's id, the click does nothing.
    ResultCarouselRow(
        title = "\uD83D\uDCFA Live Channels",
        items = channelResults,
        isChannel = true,
        onItemClick = { result ->
            channels
                .find { it.id == result.id }
                ?.let(onChannelClick)
        },
    )
}
