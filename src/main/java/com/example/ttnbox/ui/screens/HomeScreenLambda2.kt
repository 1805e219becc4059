package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import com.example.ttnbox.R
import composehelpers.LayoutGroups

/** Surface content: favorite icon and "My List" label laid out in a row. */
internal object HomeScreenLambda2 : (m_2, h_2, Int) -> Unit {

    override fun invoke(surfaceScope: m_2, composer: h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            val skippingComposer = composer as l_2
            // A false C() falls through and runs the whole body.
            if (skippingComposer.C()) {
                skippingComposer.O()
                return
            }
        }
        val modifier = androidx.compose.ui.k.a
        // 16f and 8f go to the row, and 6f goes separately to the arrangement. These are the same
        // values as the Watch lambda.
        val rowModifier = androidx.compose.foundation.layout.g_2.q(modifier, 16f, 8f)
        val verticalAlignment = androidx.compose.ui.a_2.k
        val arrangement = androidx.compose.foundation.layout.f_2.g(6f)
        // Any composer that is not an l_2 throws ClassCastException here, even when the skip
        // branch was not taken.
        val composerImpl = composer as l_2
        composerImpl.T(693286680)
        val measurePolicy = androidx.compose.foundation.layout.E_2.a(arrangement, verticalAlignment, composerImpl)
        composerImpl.T(-1323940314)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val factory = androidx.compose.ui.node.f_2.b
        val content = androidx.compose.ui.layout.p_2.i(rowModifier)
        composerImpl.W()
        // Create the layout node on first insertion, reuse it otherwise
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.i0()
        }
        androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.e, composerImpl, measurePolicy)
        androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.d, composerImpl, localMap)
        val applyKeyHash = androidx.compose.ui.node.f_2.f
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            LayoutGroups.setCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, applyKeyHash)
        }
        LayoutGroups.invokeContent(0, content, androidx.compose.runtime.s0_2(composerImpl), composerImpl, 2058660585)
        val icon = com.bumptech.glide.e_2.t(composerImpl, R.drawable.ic_favorite_border)
        val iconModifier = androidx.compose.foundation.layout.g_2.u(modifier, 14f)
        // One color value is used by both the icon and the "My List" label.
        val contentColor = androidx.compose.ui.graphics.r.c
        androidx.tv.material3.n_2.a(icon, "Add", iconModifier, contentColor, composerImpl, 3512, 0)
        val fontWeight = androidx.compose.ui.text.font.m_2.u
        androidx.tv.material3.w_2.b("My List", null, contentColor, com.bumptech.glide.c_2.r(12), null, fontWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026)
        LayoutGroups.endGroups(composerImpl, false, true, false, false)
    }
}
