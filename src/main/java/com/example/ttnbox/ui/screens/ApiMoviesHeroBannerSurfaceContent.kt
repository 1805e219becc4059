/*
 * Builds the My List button content as one layout node. A measure policy from a fixed arrangement
 * and vertical alignment, plus the result of composer.n(), is stored through
 * androidx.compose.runtime.m_2.M, and then the heart icon and a text label are emitted before
 * ComposeOutlines.endNode. The icon drawable, content description, tint, label text and label
 * color all follow isInMyList. isMyListLoading changes only the icon, through an extra layer
 * modifier.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.s0_2
import androidx.compose.ui.a_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.B_2
import androidx.compose.ui.graphics.N_2
import androidx.compose.ui.graphics.r
import androidx.compose.ui.k
import androidx.tv.material3.n_2
import androidx.tv.material3.w_2
import app.function.TernaryFunction
import com.example.ttnbox.ResourceIds
import outline.ComposeOutlines

// Content of the hero banner's My List button: a row with the heart icon and its label.
internal class ApiMoviesHeroBannerSurfaceContent(
    private val isInMyList: Boolean,
    private val isMyListLoading: Boolean,
) : TernaryFunction<m_2, h_2, Int, Unit> {
    override fun invoke(arg0: m_2, arg1: h_2, arg2: Int) {
        val composer = arg1 as l_2
        // Example: arg2 0x10 masked with 0x51 is 0x10, so nothing is built when composer.C() is
        // true. arg2 0x11 or 0x50 never matches, so the whole row is built.
        if ((arg2 and 0x51) == 0x10 && composer.C()) {
            composer.O()
            return
        }
        val modifier = k.a
        val rowModifier = androidx.compose.foundation.layout.g_2.q(modifier, 16, 8)
        val verticalAlignment = a_2.k
        val arrangement = androidx.compose.foundation.layout.f_2.g(6)
        composer.T(693286680)
        val measurePolicy = androidx.compose.foundation.layout.E_2.a(arrangement, verticalAlignment, composer)
        composer.T(-1323940314)
        val compositeKeyHash = composer.P
        val localMap = composer.n()
        val factory = androidx.compose.ui.node.f_2.b
        val materializer = androidx.compose.ui.layout.p_2.i(rowModifier)
        composer.W()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.e, composer, measurePolicy)
        androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.d, composer, localMap)
        val setKeyHash = androidx.compose.ui.node.f_2.f
        // The hash read from composer.P at the start is compared with composer.K(). It is passed
        // on again only when the two differ or composer.O is true.
        if (composer.O || composer.K() != compositeKeyHash) {
            ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        ComposeOutlines.startContent(0, materializer, s0_2(composer), composer, 2058660585)
        // The icon is faded while the My List request is in flight.
        n_2.a(
            com.bumptech.glide.e_2.t(
                composer,
                if (isInMyList) ResourceIds.drawable.ic_favorite_filled else ResourceIds.drawable.ic_favorite_border,
            ),
            if (isInMyList) "Remove from My List" else "Add to My List",
            androidx.compose.foundation.layout.g_2.u(modifier, 14)
                .i(if (isMyListLoading) A_2.t(modifier, GraphicsLayerLambda(1)) else modifier),
            if (isInMyList) AppColors.INSTANCE.getAccent_0d7_KjU() else r.c,
            composer,
            8,
            0,
        )
        // The label and its color depend only on isInMyList, so loading changes the icon alone.
        // Label color and icon tint switch to the accent color together.
        val text = if (isInMyList) "In My List" else "My List"
        val fontWeight = androidx.compose.ui.text.font.m_2.u
        val color = if (isInMyList) AppColors.INSTANCE.getAccent_0d7_KjU() else r.c
        val fontSize = com.bumptech.glide.c_2.r(12)
        w_2.b(
            text, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 131026,
        )
        ComposeOutlines.endNode(composer, false, true, false, false)
    }

    companion object {
        /**
         * The cast throws ClassCastException for any B_2 that is not an N_2. For an N_2 it passes
         * 0.5f to that layer's b.
         */
        fun fadeLayer(layer: B_2) {
            (layer as N_2).b(0.5f)
        }
    }
}
