package com.example.ttnbox.ui.screens

import androidx.compose.runtime.g_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.CategoryResponse
import kotlin.jvm.internal.Lambda

class CategoryItemContent(
    private val items: List<CategoryResponse>,
    private val onCategoryClick: (String, String) -> Unit,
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
    // Skips only if dirty & 0x93 == 0x92, for example changed = 0x80 with both checks false.
    if (((dirty and 0x93) != 146 || !(composer as l_2).C())) {
      val category = items[index]
      val composerImpl = composer as l_2
      composerImpl.T(611765380)
      val name = category.name
      // The image is looked up by category name, not id, so two categories sharing a name get the
      // same image.
      val icon = getCategoryImage(category.name)
      composerImpl.T(19739766)
      val localOnCategoryClick = onCategoryClick
      val clickChanged =
          composerImpl.f(localOnCategoryClick)
      // Both comparisons run before the test below, each on every pass.
      val categoryChanged = composerImpl.f(category)
      val remembered = composerImpl.K()
      val empty = g_2.a
      // Reuse the remembered click action unless its inputs changed
      val onClick =
          if (clickChanged or categoryChanged || remembered === empty)
              // Also rebuilt when the stored value is g_2.a itself; otherwise that value must be a
              // () -> Unit for the cast.
              CategoryClick(localOnCategoryClick, category).also { composerImpl.f0(it) }
          else
              @Suppress("UNCHECKED_CAST")
              (remembered as () -> Unit)
      // Comes after the click setup and before the card, mirroring the two T calls with the
      // r(false) after it.
      composerImpl.r(false)
      CategoryCard(name, icon, onClick, null, composerImpl, 0, 8)
      composerImpl.r(false)
    } else {
      (composer as l_2).O()
    }
  }
}
