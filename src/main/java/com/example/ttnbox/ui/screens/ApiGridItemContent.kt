package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.GridItem
import kotlin.jvm.internal.Lambda

class ApiGridItemContent(
    private val items: List<GridItem>,
    private val onItemClick: (GridItem) -> Unit,
) : Lambda<Unit>(4), (o_2, Int, h_2, Int) -> Unit {
  override fun invoke(
    scope: o_2,
    index: Int,
    composer: h_2,
    changed: Int,
  ) {
    // Mark which of the scope and index arguments changed since the last composition
    var dirty: Int = changed
    // Bits 0x06 and 0x30 are computed here only when the caller left them unset in changed.
    if ((changed and 6) == 0) {
      dirty = dirty or if ((composer as l_2).f(scope)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or if ((composer as l_2).d(index)) 32 else 16
    }
    // Skipping needs dirty & 0x93 to be exactly 146 (0x92): changed = 0x80 with both checks false
    // gives 0x80 | 0x02 | 0x10 = 0x92.
    if (((dirty and 0x93) != 146 || !(composer as l_2).C())) {
      val item = items[index]
      val composerImpl = composer as l_2
      composerImpl.T(719313961)
      // A new click object is built on every pass here, not reused.
      ApiGridItemCard(item, ApiGridItemClick(onItemClick, item), null, composerImpl, 8, 4)
      composerImpl.r(false)
    } else {
      (composer as l_2).O()
    }
  }
}
