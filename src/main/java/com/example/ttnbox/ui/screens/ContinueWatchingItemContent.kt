package com.example.ttnbox.ui.screens

import androidx.compose.runtime.g_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.WatchProgress
import kotlin.jvm.internal.Lambda

class ContinueWatchingItemContent(
    private val items: List<WatchProgress>,
    private val onItemClick: (WatchProgress) -> Unit,
) : Lambda<Unit>(4), (o_2, Int, h_2, Int) -> Unit {
  override fun invoke(
    scope: o_2,
    index: Int,
    composer: h_2,
    changed: Int,
  ) {
    // Mark which of the scope and index arguments changed since the last composition
    var dirty: Int = changed
    if ((changed and 6) == 0) {
      dirty = dirty or if ((composer as l_2).f(scope)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or if ((composer as l_2).d(index)) 32 else 16
    }
    // Skipping needs dirty & 0x93 == 0x92, for example changed = 0x80 with both checks false.
    if (((dirty and 0x93) != 146 || !(composer as l_2).C())) {
      val progress = items[index]
      val composerImpl = composer as l_2
      composerImpl.T(-597092833)
      composerImpl.T(-850542187)
      val localOnItemClick = onItemClick
      val clickChanged =
          composerImpl.f(localOnItemClick)
      // Both comparisons run before the test below on every pass, so neither depends on the
      // other's result.
      val progressChanged = composerImpl.f(progress)
      val remembered = composerImpl.K()
      val empty = g_2.a
      // Reuse the remembered click action unless its inputs changed
      val onClick =
          if (clickChanged or progressChanged || remembered === empty)
              // A fresh action is also built when the stored value is identical to g_2.a;
              // otherwise the stored value must be a () -> Unit for the cast.
              ContinueWatchingClick(localOnItemClick, progress).also { composerImpl.f0(it) }
          else
              @Suppress("UNCHECKED_CAST")
              (remembered as () -> Unit)
      // This r(false) follows the click setup and comes before the card; a second one after the
      // card mirrors the two T calls.
      composerImpl.r(false)
      ContinueWatchingCard(progress, onClick, null, composerImpl, 0, 4)
      composerImpl.r(false)
    } else {
      (composer as l_2).O()
    }
  }
}
