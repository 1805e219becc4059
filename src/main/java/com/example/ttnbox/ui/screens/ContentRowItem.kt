package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2

internal class ContentRowItem(
  private val content: (h_2, Int) -> Unit,
) : (o_2, h_2, Int) -> Unit {
  /**
   * changed = 0x10 may skip; 0x11 or 0x50 always runs content, since changed & 0x51 must equal
   * 0x10.
   */
  override fun invoke(
    scope: o_2,
    composer: h_2,
    changed: Int,
  ) {
    // Skip only when nothing changed and the composer allows skipping
    if ((changed and 0x51) != 16 || !(composer as l_2).C()) {
      content(composer, 0)
    } else {
      (composer as l_2).O()
    }
  }
}
