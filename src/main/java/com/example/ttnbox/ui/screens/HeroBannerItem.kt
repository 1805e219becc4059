/*
 * Shows the featured banner for the entry picked by a shared hero index state, or a placeholder
 * when the list is empty. The click reads the index again when it fires, so it reports the entry
 * that is current at click time.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.example.ttnbox.data.model.FeaturedContentResponse

internal class HeroBannerItem(
    private val displayContent: List<FeaturedContentResponse>,
    private val currentHeroIndex: MutableIntState,
    private val onFeaturedClick: (FeaturedContentResponse) -> Unit,
) {
  @Composable
  operator fun invoke() {
    // The empty check keeps both index lookups away from an empty list.
    if (!displayContent.isEmpty()) {
      val feature = displayContent[getCurrentHeroIndex(currentHeroIndex)]
      HeroBanner(
          feature,
          { onHeroClick(onFeaturedClick, displayContent, currentHeroIndex) },
          { emptyAction() },
      )
    } else {
      HeroBannerPlaceholder()
    }
  }

  companion object {
    private fun onHeroClick(
      onFeaturedClick: (FeaturedContentResponse) -> Unit,
      displayContent: List<FeaturedContentResponse>,
      currentHeroIndex: MutableIntState,
    ) {
      onFeaturedClick.invoke(
          displayContent[getCurrentHeroIndex(currentHeroIndex)],
      )
    }

    private fun emptyAction() {
    }
  }
}
