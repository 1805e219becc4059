package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import kotlin.jvm.internal.Lambda

class ResultItemContent(
    private val items: List<Any?>,
    private val isChannel: Boolean,
    private val onItemClick: (SearchResultItem) -> Unit,
) : Lambda<Unit>(4),
    (TvLazyListItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        stackItem: TvLazyListItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Skip when neither the scope nor the index has changed
        var dirty = changed
        // Bits 6 hold the scope state and bits 0x30 hold the index state. When the caller left
        // them unset they are filled in here: 4 or 32 means changed, 2 or 16 means the same.
        if ((changed and 6) == 0) {
            dirty = dirty or
                if (composer.changed(stackItem)) {
                    4
                } else {
                    2
                }
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or
                if (composer.changed(index)) {
                    32
                } else {
                    16
                }
        }
        // 146 is 0x92, meaning bits 2 and 16 (scope and index unchanged) plus bit 0x80, with bit 1
        // clear. The body may be skipped only then.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This cast throws if the list holds anything other than SearchResultItem.
        val item = items.get(index) as SearchResultItem
        composer.startReplaceableGroup(470950120)
        // Each branch has its own group keys, so switching isChannel replaces the remembered
        // lambda instead of reusing it.
        if (isChannel) {
            composer.startReplaceableGroup(470961186)
            composer.startReplaceableGroup(-261900496)
            // The eager or runs both changed calls every time, so the composer reads the same
            // slots on each pass. The click lambda is rebuilt only when the callback or the item
            // changes.
            val invalid =
                composer.changed(onItemClick) or
                    composer.changed(item)
            var rememberedValue: Any?
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue = ChannelItemClick(onItemClick, item)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            ChannelCard(item, rememberedValue as () -> Unit, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(471069283)
            composer.startReplaceableGroup(-261897040)
            val invalid2 =
                composer.changed(onItemClick) or
                    composer.changed(item)
            var rememberedValue2: Any?
            rememberedValue2 = composer.rememberedValue()
            if (invalid2 || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = PosterItemClick(onItemClick, item)
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceableGroup()
            PosterCard(item, rememberedValue2 as () -> Unit, null, composer, 0, 4)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
    }
}
