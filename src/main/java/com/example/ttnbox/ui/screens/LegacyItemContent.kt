/*
 * Renders one catch-up channel row by calling the Composer directly. The boxed four-argument
 * invoke unboxes its arguments and forwards them to the typed invoke. The typed invoke builds
 * dirty flags from changed, composer.f(scope) and composer.d(index). It then either calls
 * LegacyCatchupChannelRow between composer.T and composer.r, or calls composer.O().
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.function.QuaternaryFunction
import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

class LegacyItemContent(
    private val items: List<Any?>,
    private val onProgramClick: UnaryFunction<Any?, Any?>
) : Lambda<Any?>(4), QuaternaryFunction<Any?, Any?, Any?, Any?, Any?> {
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
        // Example: changed = 0 with composer.f(scope) false gives 0x2, and a false
        // composer.d(index) adds 0x10 for dirty = 0x12; 0x12 and 0x93 = 0x12, not 0x92, so the row
        // is built.
        var dirty = if ((changed and 0x6) == 0) changed or (if (composer.f(scope)) 0x4 else 0x2) else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 0x20 else 0x10)
        }
        // Skip when scope and index are unchanged and the composer allows skipping
        if ((dirty and 0x93) != 0x92 || !composer.C()) {
            // An item that is not a CatchupChannel throws ClassCastException here.
            val channel = items[index] as CatchupChannel
            composer.T(-2007284713)
            // The fixed changed values 0b1000 and 0b100 are passed whatever dirty holds.
            LegacyCatchupChannelRow(
                channel = channel,
                onProgramClick = onProgramClick,
                modifier = null,
                composer = composer,
                changed = 0b1000,
                changed1 = 0b100
            )
            composer.r(false)
        } else {
            composer.O()
        }
    }
}
