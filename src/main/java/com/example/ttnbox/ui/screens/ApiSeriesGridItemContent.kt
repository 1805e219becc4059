/*
 * Draws the item at a given index of a lazy row as an ApiSeriesPosterCard whose click reports that
 * same GridItem through onSeriesClick. Before drawing, it combines the caller's change flags with
 * its own checks of scope and index so Compose can skip the card.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.GridItem

 class ApiSeriesGridItemContent(private val items: List<GridItem>, private val onSeriesClick: (GridItem) -> Unit) : (TvLazyListItemScope, Int, Composer, Int) -> Unit {
     override fun invoke(scope: TvLazyListItemScope, index: Int, composer: Composer, changed: Int) {
         // Compose change flags: skip when neither scope nor index changed
         var dirty = changed
         if (changed and 6 == 0) {
             dirty = (if (composer.changed(scope)) 4 else 2) or changed
         }
         if (changed and 48 == 0) {
             dirty = dirty or (if (composer.changed(index)) 32 else 16)
         }
         // Skipping needs the masked value to be exactly 146 (bits 2, 16 and 128 set, bit 1
         // clear). For example, with changed = 0 and neither scope nor index new, dirty is 18, so
         // the card is drawn again.
         if (dirty and 147 == 146) {
             if (composer.skipping) {
                 composer.skipToGroupEnd()
                 return
             }
         }
         // The index must lie within items, or the lookup throws.
         val item = items[index]
         composer.startReplaceableGroup(-1107841211)
         ApiSeriesPosterCard(item, ApiSeriesGridItemClick(onSeriesClick, item), null, composer, 8, 4)
         composer.endReplaceableGroup()
     }
 }
