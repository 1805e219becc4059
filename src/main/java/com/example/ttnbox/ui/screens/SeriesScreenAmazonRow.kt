package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

 class SeriesScreenAmazonRow(private val onSeriesClick: (Series) -> Unit) : (TvLazyListItemScope, Composer, Int) -> Unit {
     override fun invoke(scope: TvLazyListItemScope, composer: Composer, changed: Int) {
         if (changed and 81 == 16) {
             if (composer.skipping) {
                 composer.skipToGroupEnd()
                 return
             }
         }
         // Items come from mockAmazonSeries on each run of this body, not from the screen's
         // loaded data.
         SeriesCategoryRow("Amazon Originals", mockAmazonSeries, onSeriesClick, null, composer, 70, 8)
     }
 }
