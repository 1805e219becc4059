/*
 * Draws the Series at a given index of a lazy row as a SeriesPosterCard whose click reports that
 * same Series. It merges the caller's change flags with its own checks of scope and index, so
 * Compose can skip the card.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

 class SeriesCategoryItemContent(private val items: List<Series>, private val onSeriesClick: (Series) -> Unit) : (TvLazyListItemScope, Int, Composer, Int) -> Unit {
     override fun invoke(scope: TvLazyListItemScope, index: Int, composer: Composer, changed: Int) {
         // Compose change flags: skip when neither scope nor index changed
         var dirty = changed
         if (changed and 6 == 0) {
             dirty = (if (composer.changed(scope)) 4 else 2) or changed
         }
         if (changed and 48 == 0) {
             dirty = dirty or (if (composer.changed(index)) 32 else 16)
         }
         // The body is skipped only when the masked value is exactly 146; with changed = 0 and
         // nothing new, dirty is 18 and the card is drawn again.
         if (dirty and 147 == 146) {
             if (composer.skipping) {
                 composer.skipToGroupEnd()
                 return
             }
         }
         // The index must lie within items, or the lookup throws.
         val series = items[index]
         composer.startReplaceableGroup(-1197433470)
         SeriesPosterCard(series, SeriesCategoryItemClick(onSeriesClick, series), null, composer, 8, 4)
         composer.endReplaceableGroup()
     }
 }
