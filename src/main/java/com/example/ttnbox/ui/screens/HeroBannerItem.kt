package com.example.ttnbox.ui.screens

import androidx.compose.runtime.V_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.FeaturedContentResponse

internal class HeroBannerItem(
    private val displayContent: List<FeaturedContentResponse>,
    private val currentHeroIndex: V_2<Int>,
    private val onFeaturedClick: (FeaturedContentResponse) -> Unit,
) : (o_2, h_2, Int) -> Unit {
  override fun invoke(
    scope: o_2,
    composer: h_2,
    changed: Int,
  ) {
    // Skip only when nothing changed and the composer allows skipping
    if ((changed and 0x51) != 16 || !(composer as l_2).C()) {
      val composerImpl = composer as l_2
      // This check guards the indexing below; an empty list shows the placeholder instead.
      if (!displayContent.isEmpty()) {
        composerImpl.T(-906836703)
        // getCurrentHeroIndex must give an index within displayContent, or this throws.
        val feature = displayContent[getCurrentHeroIndex(currentHeroIndex)]
        HeroBanner(
            feature,
            { onHeroClick(onFeaturedClick, displayContent, currentHeroIndex) },
            { emptyAction() },
            null,
            composerImpl,
            392,
            8,
        )
        composerImpl.r(false)
      } else {
        composerImpl.T(-906559966)
        HeroBannerPlaceholder(null, composerImpl, 0, 1)
        composerImpl.r(false)
      }
    } else {
      (composer as l_2).O()
    }
  }

  companion object {
    /**
     * Reads the hero index again at click time, so it sends the feature current then, which may
     * differ from the one last drawn.
     */
    private fun onHeroClick(
      onFeaturedClick: (FeaturedContentResponse) -> Unit,
      displayContent: List<FeaturedContentResponse>,
      currentHeroIndex: V_2<Int>,
    ) {
      onFeaturedClick.invoke(
          displayContent[getCurrentHeroIndex(currentHeroIndex)],
      )
    }

    /**
     * Does nothing, so HeroBanner's second callback has no effect.
     */
    private fun emptyAction() {
    }
  }
}
