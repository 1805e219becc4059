/*
 * Renders one CatchupDate as a DatePill by calling the Composer directly. It merges a bit chosen
 * by composer.d(index) into the dirty flags and tests them to either build the pill or call
 * composer.O(). The selected index is read through selectedDateIndexDelegate, and an
 * ItemStateLambda is cached in the composer as the click action. selectDateIndex writes a new
 * index back with setSelectedDateIndex.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.V_2
import androidx.compose.runtime.g_2
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.function.QuaternaryFunction
import app.function.VoidAction

internal class LegacyDateItem(
    private val dates: List<CatchupDate>,
    private val selectedDateIndexDelegate: V_2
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
        // composer.d(index) is consulted only when changed has no bits of 112 set; for changed = 0
        // this ORs in 32 when d returns true and 16 when it returns false.
        if ((dirty and 112) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Example: dirty = 16 gives 16 and 721 = 16, which is not 144, so the pill is built
        // whatever composer.C() returns.
        if ((dirty and 721) != 144 || !composer.C()) {
            val label = dates[index].label
            val day = dates[index].day
            val isSelected = selectedDateIndex(selectedDateIndexDelegate) == index
            composer.T(1705940675)
            // invalid is true exactly when dirty's 112 bits equal 32, for example changed = 0 with
            // composer.d(index) true, and then a new ItemStateLambda replaces the remembered one.
            val invalid = (dirty and 112) == 32
            var rememberedValue = composer.K()
            if (invalid || rememberedValue === g_2.a) {
                rememberedValue = ItemStateLambda(index, selectedDateIndexDelegate, 0)
                composer.f0(rememberedValue)
            }
            composer.r(false)
            DatePill(label, day, isSelected, rememberedValue as VoidAction, null, composer, 0, 16)
        } else {
            composer.O()
        }
    }
    companion object {
        @JvmStatic
        fun selectDateIndex(i: Int, v: V_2) {
            setSelectedDateIndex(v, i)
        }
    }
}
