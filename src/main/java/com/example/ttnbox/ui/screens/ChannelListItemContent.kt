/*
 * Draws the channel list row at one index by reading that channel from items and working out its
 * active, favorite and locked flags from the constructor state and the settings. Each per-channel
 * callback is wrapped in an action object that holds the channel, so ChannelListItem gets handlers
 * that take no arguments.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.utils.SettingsManager

/**
 * Item content of the channel list: draws one ChannelListItem per channel.
 */
class ChannelListItemContent(
    private val items: List<ChannelResponse>,
    private val currentChannel: ChannelResponse?,
    private val favoriteChannelIds: Set<Int>,
    private val focusRequesters: Map<Int, FocusRequester>,
    private val onChannelSelected: (ChannelResponse) -> Unit,
    private val onChannelLongPress: (ChannelResponse) -> Unit,
    private val onChannelFocused: (Int) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val channel = items[index]
        val context: Context = LocalContext.current
        // When currentChannel is null, no row is shown as active.
        val isActive = currentChannel != null && currentChannel.id == channel.id
        val isFavorite = favoriteChannelIds.contains(channel.id)
        // The locked flag is read from the settings on every draw, through the current Context.
        val isLocked = SettingsManager.channelRequiresPin(context, channel.id)
        val selectAction = ChannelSelectAction(onChannelSelected, channel)
        val longPressAction = ChannelLongPressAction(onChannelLongPress, channel)
        // This is null when the map has no entry for this channel id.
        val focusRequester = focusRequesters[channel.id]
        val focusAction = ChannelFocusAction(onChannelFocused, channel)
        ChannelListItem(channel, isActive, isFavorite, isLocked, selectAction, longPressAction, focusRequester, focusAction)
    }
}
