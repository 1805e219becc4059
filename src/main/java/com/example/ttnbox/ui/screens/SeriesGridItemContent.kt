/*
 * Renders the grid row for one index: the item there is cast to ContentGrid, and its title and
 * items go to ApiSeriesGridRow with a click wrapper. The untyped invoke unboxes its four arguments
 * for the typed overload. A dirty mask built from changed decides whether the row is emitted or
 * O() is called instead.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.g_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import app.function.QuaternaryFunction
import app.function.UnaryFunction
import com.example.ttnbox.data.model.ContentGrid
import kotlin.jvm.internal.Lambda

class SeriesGridItemContent(
  private val items: List<Any?>,
  private val onSeriesClick: UnaryFunction<Any?, Unit>,
) : Lambda<Unit>(4), QuaternaryFunction<Any?, Any?, Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
    invoke(p1 as o_2, (p2 as Number).toInt(), p3 as h_2, (p4 as Number).toInt())
  }

  fun invoke(
    itemScope: o_2,
    index: Int,
    composer: h_2,
    changed: Int,
  ) {
    val composerImpl = composer as l_2
    var dirty = changed
    // When changed has no bits in 6, bit 4 or 2 is set from the check on itemScope; the 48 block
    // does the same for index with 32 or 16.
    if (changed and 6 == 0) {
      dirty = dirty or if (composerImpl.f(itemScope)) 4 else 2
    }

    if (changed and 48 == 0) {
      dirty = dirty or if (composerImpl.d(index)) 32 else 16
    }

    // Skip when neither the scope nor the index changed and the composer allows skipping.
    if (dirty and 147 != 146 || !composerImpl.C()) {
      // Reached unless dirty and 147 equals 146 and C() returns true; e.g. changed 128 with both
      // checks false gives 128|2|16 = 146.
      val grid: ContentGrid = items[index] as ContentGrid
      composerImpl.T(1801842286)
      // A null title falls back to "Series", and null items fall back to an empty list.
      val title = grid.getTitle() ?: "Series"
      val seriesItems = grid.getItems() ?: emptyList()
      composerImpl.T(473770914)
      // Remembered click handler, recreated only when onSeriesClick changes.
      val clickChanged = composerImpl.f(onSeriesClick)
      var clickHandler = composerImpl.K()
      if (clickChanged || clickHandler == g_2.a) {
        clickHandler = object : UnaryFunction<Any?, Unit> {
          override fun invoke(p1: Any?) = onSeriesClick(p1)
        }
        composerImpl.f0(clickHandler)
      }
      composerImpl.r(false)
      ApiSeriesGridRow(
        title = title,
        seriesGridItems = seriesItems,
        onSeriesClick = clickHandler as UnaryFunction<Any, Unit>,
        modifier = null,
        composer = composerImpl,
        changed = 64,
        defaultsChanged = 8,
      )
      composerImpl.r(false)
    } else {
      composerImpl.O()
    }
  }
}
