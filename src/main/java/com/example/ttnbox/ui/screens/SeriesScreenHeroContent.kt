/*
 * Draws the hero area at the top of a lazy list. It shows the API banner when hasApiHero is set
 * and a current hero item exists, otherwise a single banner for featuredSeries, otherwise nothing.
 * The carousel position lives in the shared currentHeroIndex state: this body reads it to choose
 * the shown item, and the banner writes it back through a remembered setter. Play and open actions
 * always go to onPlaySeries and onSeriesClick with featuredSeries, not with the hero item on
 * screen.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.HeroItem

 class SeriesScreenHeroContent(private val hasApiHero: Boolean, private val currentHeroItem: HeroItem?, private val heroItems: List<HeroItem>, private val isCarousel: Boolean, private val featuredSeries: Series?, private val currentHeroIndex: MutableIntState, private val onPlaySeries: (Series) -> Unit, private val onSeriesClick: (Series) -> Unit) : (TvLazyListItemScope, Composer, Int) -> Unit {
     override fun invoke(scope: TvLazyListItemScope, composer: Composer, changed: Int) {
         if (changed and 81 == 16) {
             if (composer.skipping) {
                 composer.skipToGroupEnd()
                 return
             }
         }
         if (hasApiHero && currentHeroItem != null) {
             composer.startReplaceableGroup(1800758153)
             val currentItem = currentHeroItem
             val seriesList = heroItems
             // Reading intValue inside this body ties it to the state, so a new index redraws the
             // hero.
             val currentIndex = currentHeroIndex.intValue
             val isAutoScrolling = isCarousel
             composer.startReplaceableGroup(473740635)
             // The index setter is remembered once and reused across recompositions
             var onIndexChange = composer.rememberedValue()
             if (onIndexChange == Composer.Empty) {
                 onIndexChange = { index: Int -> currentHeroIndex.intValue = index }
                 composer.updateRememberedValue(onIndexChange)
             }
             composer.endReplaceableGroup()
             val series = featuredSeries
             // Both lambdas do nothing when featuredSeries is null, so the API banner can show
             // without a featured series.
             val onPlay: () -> Unit = {
                 if (series != null) {
                     onPlaySeries.invoke(series)
                 }
             }
             val onClick: () -> Unit = {
                 if (series != null) {
                     onSeriesClick.invoke(series)
                 }
             }
             // The remembered value comes back typed as Any?, so it is cast to the setter's
             // function type.
             @Suppress("UNCHECKED_CAST")
             ApiSeriesHeroBanner(currentItem, seriesList, currentIndex, isAutoScrolling, onIndexChange as (Int) -> Unit, onPlay, onClick, null, composer, 24648, 128)
             composer.endReplaceableGroup()
         } else {
             // With no API hero, the plain banner shows featuredSeries, and its play and click
             // callbacks both receive that series.
             if (featuredSeries != null) {
                 composer.startReplaceableGroup(1801407479)
                 val series = featuredSeries
                 val onPlay: () -> Unit = {
                     onPlaySeries.invoke(series)
                 }
                 SeriesHeroBanner(series, onPlay, {
                     onSeriesClick.invoke(series)
                 }, null, composer, 8, 8)
                 composer.endReplaceableGroup()
             } else {
                 // An empty group still stands in for this branch when there is nothing to draw.
                 composer.startReplaceableGroup(1801692896)
                 composer.endReplaceableGroup()
             }
         }
     }
 }
