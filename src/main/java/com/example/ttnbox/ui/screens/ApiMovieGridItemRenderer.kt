/*
 * Draws one grid cell by looking up the item at the given index, binding it to onItemClick in a
 * click action and passing both to ApiMoviePosterCard.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import app.function.QuaternaryFunction
import app.function.UnaryFunction
import com.example.ttnbox.data.model.GridItem

// Grid cell content: renders one poster card for the item at the given index.
internal class ApiMovieGridItemRenderer(
    private val items: List<GridItem>,
    private val onItemClick: UnaryFunction<GridItem, Unit>,
) : QuaternaryFunction<o_2, Int, h_2, Int, Unit> {
    override fun invoke(arg0: o_2, arg1: Int, arg2: h_2, arg3: Int) {
        val minor = arg1
        val composer = arg2 as l_2
        val changed = (arg3 and 0x70) == 0
        val flags = if (changed) arg3 or (if (composer.d(minor)) 0x20 else 0x10) else arg3
        // Example: arg3 0x80 with composer.d false gives flags 0x90, and 0x90 and 0x2D1 is 0x90,
        // so the card is skipped only when composer.C() is true. If composer.d is true, flags is
        // 0xA0, the masked value is 0x80 and the card is always drawn.
        if ((flags and 0x2D1) != 0x90 || !composer.C()) {
            val item = items[minor]
            val action = ClickActionLambda(0, onItemClick, item)
            ApiMoviePosterCard(item, action, null, arg2, 8, 4)
        } else {
            composer.O()
        }
    }

    companion object {
        fun onItemClick(onItemClick: UnaryFunction<GridItem, Unit>, item: GridItem) {
            onItemClick.invoke(item)
        }
    }
}
