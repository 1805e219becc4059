/*
 * Draws a close icon inside a box layout node. After the skip check, it builds the box measure
 * policy from contentAlignment, reads the key hash and local map, creates or reuses the node, then
 * emits one 24-size close icon before LayoutGroups.endGroups. The call order matches the row
 * lambdas; only the measure policy and the content source differ.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import com.example.ttnbox.R
import composehelpers.LayoutGroups

/** Surface content: close icon centered in a box. */
internal object MovieDetailScreenLambda1 : (m_2, h_2, Int) -> Unit {

    /**
     * Same mask rule as the other surface lambdas: changed = 16 masks to 16 and may skip, while
     * changed = 1 masks to 1 and always draws.
     */
    override fun invoke(surfaceScope: m_2, composer: h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            val skippingComposer = composer as l_2
            if (skippingComposer.C()) {
                skippingComposer.O()
                return
            }
        }
        // modifier is not applied to the box; it only feeds the icon size below.
        val modifier = androidx.compose.ui.k.a
        val contentAlignment = androidx.compose.ui.a_2.e
        val composerImpl = composer as l_2
        composerImpl.T(733328855)
        val measurePolicy = androidx.compose.foundation.layout.k.c(contentAlignment, false, composerImpl)
        composerImpl.T(-1323940314)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val factory = androidx.compose.ui.node.f_2.b
        // content comes from g_2.c rather than from a modifier built on modifier, so no size or
        // spacing values reach the box.
        val content = androidx.compose.ui.layout.p_2.i(androidx.compose.foundation.layout.g_2.c)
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
        // The hash is written on the composerImpl.O path or on a mismatch with K(), and left
        // untouched otherwise.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            LayoutGroups.setCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, applyKeyHash)
        }
        LayoutGroups.invokeContent(0, content, androidx.compose.runtime.s0_2(composerImpl), composerImpl, 2058660585)
        // This is the only child. It is sized 24 and tinted with r.c, the same color
        // MovieDetailScreenLambda3 uses.
        androidx.tv.material3.n_2.a(com.bumptech.glide.e_2.t(composerImpl, R.drawable.ic_close), "Close",
                androidx.compose.foundation.layout.g_2.u(modifier, 24f), androidx.compose.ui.graphics.r.c, composerImpl, 3512, 0)
        LayoutGroups.endGroups(composerImpl, false, true, false, false)
    }
}
