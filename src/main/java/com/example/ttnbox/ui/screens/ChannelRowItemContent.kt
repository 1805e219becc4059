package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.g_2
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.function.QuaternaryFunction
import app.function.UnaryFunction
import app.function.VoidAction
import com.example.ttnbox.data.model.DvrProgram
import kotlin.jvm.internal.Lambda

class ChannelRowItemContent(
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
        // Always returns Unit, whatever the typed invoke does.
        return Unit
    }

    operator fun invoke(scope: TvLazyListItemScope, index: Int, composer: Composer, changed: Int) {
        composer as ComposerImpl
        // If changed leaves bits 0x6 empty, dirty gets 0x4 or 0x2 from the scope check; otherwise
        // changed is kept as is.
        var dirty = if ((changed and 0x6) == 0) changed or (if (composer.f(scope)) 0x4 else 0x2) else changed
        if ((changed and 0x30) == 0) {
            // Index uses bits 0x30. With changed 0x80 and both checks false, dirty is
            // 0x80|0x2|0x10 = 0x92.
            dirty = dirty or (if (composer.d(index)) 0x20 else 0x10)
        }
        // Skip when scope and index are unchanged and the composer allows skipping
        if ((dirty and 0x93) != 0x92 || !composer.C()) {
            // Every element of items must be a DvrProgram, or this cast throws ClassCastException.
            val program = items[index] as DvrProgram
            composer.T(-551320453)
            composer.T(-1264707996)
            var invalid = composer.f(onProgramClick)
            invalid = invalid or composer.f(program)
            var rememberedValue = composer.K()
            // A new click action is built if either check on onProgramClick or program returns
            // true, or the stored value is g_2.a.
            if (invalid || rememberedValue === g_2.a) {
                rememberedValue = ChannelRowProgramClick(onProgramClick, program)
                composer.f0(rememberedValue)
            }
            composer.r(false)
            ProgramCard(
                program = program,
                onClick = rememberedValue as VoidAction,
                modifier = null,
                composer = composer,
                changed = 0,
                changed1 = 0b100
            )
            composer.r(false)
        } else {
            composer.O()
        }
    }
}
