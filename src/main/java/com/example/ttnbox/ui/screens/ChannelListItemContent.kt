package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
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
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        if ((0b1110 and changed) == 0) {
            changed = changed or if (composer.changed(item)) 0b0100 else 0b0010
        }
        if ((0x70 and changed) == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip only when item and index are both flagged unchanged and the composer allows
        // skipping.
        if ((0x2db and changed) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val channel = items[index]
        // This group key must stay the same between recompositions so the composer can match the
        // group.
        composer.startReplaceableGroup(-2064458886)
        val context: Context = composer.consume(LocalContext)
        // With no current channel, no item is shown as active.
        val isActive = currentChannel != null && currentChannel.id == channel.id
        val isFavorite = favoriteChannelIds.contains(channel.id)
        // Read from settings on every composition of this item, using the current context.
        val isLocked = SettingsManager.channelRequiresPin(context, channel.id)
        val selectAction = ChannelSelectAction(onChannelSelected, channel)
        val longPressAction = ChannelLongPressAction(onChannelLongPress, channel)
        // Null when no requester is registered for this channel id.
        val focusRequester = focusRequesters[channel.id]
        val focusAction = ChannelFocusAction(onChannelFocused, channel)
        ChannelListItem(channel, isActive, isFavorite, isLocked, selectAction, longPressAction, focusRequester, focusAction, null, composer, 8, 256)
        composer.endReplaceableGroup()
    }
}
