/*
 * Emits one row: 16 and 8 shape the row modifier, a spacing of 6 and vAlign give the measure
 * policy, the node is created or reused and given policy, layout direction and density, then an
 * ic_play icon and a "Play" label go in, icon first. Each step uses a local made by an earlier
 * one, so the order must hold.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.example.ttnbox.ResourceIds

// Row with an icon followed by a label
internal object MoviesScreenLambda2 : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(column: BoxScope, composer: Composer, changed: Int) {
        // The cast runs unconditionally, so a composer that is not a ComposerImpl throws before
        // the bit test.
        composer as ComposerImpl
        // 0x51 covers bits 0x01, 0x10 and 0x40; changed = 0x10 can skip, while 0x50 or 0x11 always
        // emits.
        if ((changed and 0x51) == 0x10 && composer.C()) {
            composer.O()
        } else {
            val modifier = Modifier
            val rowModifier = androidx.compose.foundation.layout.g_2.q(modifier, 16, 8)
            val vAlign = androidx.compose.ui.a_2.k
            val hAlign = androidx.compose.foundation.layout.f_2.g(6)
            composer.T(693286680)
            val rowMeasure = androidx.compose.foundation.layout.E_2.a(hAlign, vAlign, composer)
            composer.T(-1323940314)
            val density = composer.P
            val layoutDir = composer.n()
            val factory = androidx.compose.ui.node.f_2.b
            val composableLambda = androidx.compose.ui.layout.p_2.i(rowModifier)
            composer.W()
            if (composer.O) composer.m(factory) else composer.i0()
            androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.e, composer, rowMeasure)
            androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.d, composer, layoutDir)
            val updateFn = androidx.compose.ui.node.f_2.f
            // Density is rewritten only when O is true or K() differs from it, so an unchanged
            // density costs no update.
            if (composer.O || composer.K() != density) {
                G.a_2.u(density, composer, density, updateFn)
            }
            G.a_2.v(0, composableLambda, androidx.compose.runtime.s0_2(composer), composer, 2058660585)
            androidx.tv.material3.n_2.a(
                com.bumptech.glide.e_2.t(composer, ResourceIds.drawable.ic_play),
                "Play",
                androidx.compose.foundation.layout.g_2.u(modifier, 14),
                androidx.compose.ui.graphics.r.b,
                composer,
                3512,
                0
            )
            // Text colour r.b matches the icon tint, so the pair share one colour; change both
            // together.
            androidx.tv.material3.w_2.b(
                "Play",
                null,
                androidx.compose.ui.graphics.r.b,
                com.bumptech.glide.c_2.r(12),
                null,
                androidx.compose.ui.text.font.m_2.u,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                200070,
                0,
                131026
            )
            G.a_2.z(composer, false, true, false, false)
        }
    }
}
