package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.function.QuaternaryFunction
import app.function.UnaryFunction
import com.example.ttnbox.data.model.DvrChannelWithName
import kotlin.jvm.internal.Lambda

class ScreenItemContent(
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
        // Always returns Unit.
        return Unit
    }

    operator fun invoke(scope: TvLazyListItemScope, index: Int, composer: Composer, changed: Int) {
        composer as ComposerImpl
        // Scope bits 0x6 already set in changed are kept; otherwise the check adds 0x4 or 0x2.
        var dirty = if ((changed and 0x6) == 0) changed or (if (composer.f(scope)) 0x4 else 0x2) else changed
        if ((changed and 0x30) == 0) {
            // Same pattern for index in bits 0x30: 0x20 if the check returns true, else 0x10.
            dirty = dirty or (if (composer.d(index)) 0x20 else 0x10)
        }
        // Skip when scope and index are unchanged and the composer allows skipping
        if ((dirty and 0x93) != 0x92 || !composer.C()) {
            // Every element of items must be a DvrChannelWithName, or this cast throws.
            val channel = items[index] as DvrChannelWithName
            composer.T(179931010)
            CatchupChannelRow(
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
