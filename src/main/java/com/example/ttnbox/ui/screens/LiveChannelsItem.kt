package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.ChannelResponse

internal class LiveChannelsItem(
    private val channelResults: List<SearchResultItem>,
    private val channels: List<ChannelResponse>,
    private val onChannelClick: (ChannelResponse) -> Unit,
) : (TvLazyListItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: TvLazyListItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A tap maps the result back to a channel by id. If no entry in channels has that id, the
        // tap does nothing.
        ResultCarouselRow(
            title = "\uD83D\uDCFA Live Channels",
            items = channelResults,
            isChannel = true,
            onItemClick = { result ->
                channels
                    .find { it.id == result.id }
                    ?.let(onChannelClick)
            },
            modifier = null,
            composer,
            0x01c6,
            0x10,
        )
    }
}
