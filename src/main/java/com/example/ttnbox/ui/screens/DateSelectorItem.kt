package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.g_2
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.function.QuaternaryFunction
import app.function.UnaryFunction
import app.function.VoidAction

internal class DateSelectorItem(
    private val dates: List<String>,
    private val selectedIndex: Int,
    private val onDateSelected: UnaryFunction<Any?, Any?>
) : QuaternaryFunction<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        invoke(
            o as TvLazyListItemScope,
            (o1 as Number).toInt(),
            o2 as Composer,
            (o3 as Number).toInt()
        )
        return Unit
    }

    operator fun invoke(scope: TvLazyListItemScope, index: Int, composer: Composer, changed: Int) {
        composer as ComposerImpl
        var dirty = changed
        if ((dirty and 112) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Same 721/144 skip mask as LegacyDateItem; scope bits are never set here.
        if ((dirty and 721) != 144 || !composer.C()) {
            val date = dates[index]
            // formatDateLabel yields a pair whose first and second become DatePill's first two
            // arguments.
            val label = formatDateLabel(date)
            // The selection is fixed at construction, so a new selectedIndex needs a new
            // DateSelectorItem.
            val isSelected = selectedIndex == index
            composer.T(-1325627964)
            val invalid = composer.f(onDateSelected)
            // Rebuild the action if the onDateSelected check returns true or the index bits equal
            // 32.
            val shouldReplace = invalid or ((dirty and 112) == 32)
            var rememberedValue = composer.K()
            if (shouldReplace || rememberedValue === g_2.a) {
                rememberedValue = LazyScreenInvoker(index, 0, onDateSelected)
                composer.f0(rememberedValue)
            }
            composer.r(false)
            DatePill(label.first, label.second, isSelected, rememberedValue as VoidAction, null, composer, 0, 16)
        } else {
            composer.O()
        }
    }
    companion object {
        @JvmStatic
        fun onDateSelect(i: Int, c: UnaryFunction<Any?, Any?>) {
            // The index is boxed when passed to the untyped callback.
            c.invoke(i)
        }
    }
}
