/*
 * Renders one catch-up program card for a lazy-list index, casting the item at that index to
 * CatchupProgram. Unless recomposition is skipped, it opens a group, remembers a click lambda
 * keyed on onProgramClick and the program, and passes it to LegacyProgramCard; each start group
 * call is paired with an end in reverse order.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyItemScope

internal class LegacyCatchupChannelRowItemContent(
    private val items: List<*>,
    private val onProgramClick: (CatchupProgram) -> Unit,
) : Function4<TvLazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: TvLazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when neither the item scope nor the index has changed
        var mask = changed
        if ((changed and 6) == 0) {
            mask = mask or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            mask = mask or if (composer.changed(index)) 32 else 16
        }
        if ((mask and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // An index past the list end or an item of another type throws here.
        val program = items[index] as CatchupProgram
        composer.startReplaceableGroup(-892581218)
        composer.startReplaceableGroup(-444432229)
        val click = (composer.changed(onProgramClick) or composer.changed(program)).let {
            var rememberedValue = composer.rememberedValue()
            // The lambda is rebuilt when either key changed or nothing is remembered yet;
            // otherwise the same instance is reused.
            if (it || rememberedValue == Composer.Empty) {
                rememberedValue = { onProgramClick(program) }
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            rememberedValue as () -> Unit
        }
        composer.endReplaceableGroup()
        LegacyProgramCard(
            program = program,
            onClick = click,
            modifier = null,
            composer = composer,
            changed = 0,
            defaultsMask = 4,
        )
        composer.endReplaceableGroup()
    }
}
