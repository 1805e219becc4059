package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.example.ttnbox.data.model.ChannelProgram

/**
 * Item content of the EPG list: draws one EPGItem per program.
 */
class EpgItemContent(private val items: List<ChannelProgram>) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        if ((0b1110 and changed) == 0) {
            changed = changed or if (composer.changed(item)) 0b0100 else 0b0010
        }
        if ((0x70 and changed) == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip only when item and index are both flagged unchanged and skipping is allowed.
        if ((0x2db and changed) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val program = items[index]
        // The group key must not change, or the composer cannot match this group.
        composer.startReplaceableGroup(-1712844243)
        val modifier = null
        EPGItem(program.timeRange, program.title, program.isLive, modifier, composer, 0, 8)
        composer.endReplaceableGroup()
    }
}
