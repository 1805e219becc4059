package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.example.ttnbox.ResourceIds

// Box holding a single icon
internal object SeriesDetailScreenLambda1 : (BoxScope, Composer, Int) -> Unit {
    /**
     * The scope argument is never read; only the composer and the change bits decide what is
     * emitted.
     */
    override fun invoke(column: BoxScope, composer: Composer, changed: Int) {
        // This cast runs before any check, so a Composer of another type throws ClassCastException
        // even when nothing would be emitted.
        composer as ComposerImpl
        // Masking with 0x51 keeps bits 0x40, 0x10 and 0x01; the short branch runs only when just
        // 0x10 of those is set and C() returns true.
        if ((changed and 0x51) == 0x10 && composer.C()) {
            composer.O()
        } else {
            val modifier = Modifier
            val contentAlignment = androidx.compose.ui.a_2.e
            composer.T(733328855)
            val boxMeasure = androidx.compose.foundation.layout.k.c(contentAlignment, false, composer)
            composer.T(-1323940314)
            val density = composer.P
            val layoutDir = composer.n()
            val factory = androidx.compose.ui.node.f_2.b
            val composableLambda = androidx.compose.ui.layout.p_2.i(androidx.compose.foundation.layout.g_2.c)
            composer.W()
            // Exactly one of m(factory) or i0() runs, chosen by the O flag.
            if (composer.O) composer.m(factory) else composer.i0()
            androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.e, composer, boxMeasure)
            androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.d, composer, layoutDir)
            val updateFn = androidx.compose.ui.node.f_2.f
            // The update is skipped only when O is clear and K() already equals density.
            if (composer.O || composer.K() != density) {
                G.a_2.u(density, composer, density, updateFn)
            }
            G.a_2.v(0, composableLambda, androidx.compose.runtime.s0_2(composer), composer, 2058660585)
            // The "Close" icon passes 24 with the modifier, against 14, 16 and 18 in the other
            // screens, and is coloured r.c.
            androidx.tv.material3.n_2.a(
                com.bumptech.glide.e_2.t(composer, ResourceIds.drawable.ic_close),
                "Close",
                androidx.compose.foundation.layout.g_2.u(modifier, 24),
                androidx.compose.ui.graphics.r.c,
                composer,
                3512,
                0
            )
            G.a_2.z(composer, false, true, false, false)
        }
    }
}
