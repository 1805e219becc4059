package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import com.example.ttnbox.R
import helpers.MessageFormatter

/**
 * Draws the status label and its icon in one row. isActive alone picks the text, the colour and
 * the drawable, so the three always agree.
 */
class AccountStatusIconContent(private val isActive: Boolean) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // 0xb keeps bits 0, 1 and 3. The early return is possible only when these equal exactly 2
        // and the check below passes.
        if ((i and 0xb) == 2) {
            val composerImpl = composer as androidx.compose.runtime.l_2
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        val verticalAlignment = androidx.compose.ui.a_2.k
        val arrangement = androidx.compose.foundation.layout.f_2.g(8)
        val active = isActive
        val composerImpl = composer as androidx.compose.runtime.l_2
        // Row holding the status text followed by its icon
        composerImpl.T(693286680)
        val modifier = androidx.compose.ui.k.a
        val measurePolicy = androidx.compose.foundation.layout.E_2.a(arrangement, verticalAlignment, composerImpl)
        composerImpl.T(-1323940314)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val factory = androidx.compose.ui.node.f_2.b
        val materializer = androidx.compose.ui.layout.p_2.i(modifier)
        composerImpl.W()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.i0()
        }
        androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.e, composerImpl, measurePolicy)
        androidx.compose.runtime.m_2.M(androidx.compose.ui.node.f_2.d, composerImpl, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.f
        // The hash is written on the first branch, or when the current hash no longer matches
        // compoundKeyHash read before the node was emitted.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            MessageFormatter.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        MessageFormatter.applyMaterializer(
            0, materializer, androidx.compose.runtime.s0_2(composerImpl), composerImpl, 2058660585
        )
        val statusText: String = if (active) "Active" else "Inactive"
        androidx.tv.material3.w_2.b(
            statusText, null, if (active) SuccessGreen else ErrorRed, 0L, null,
            androidx.compose.ui.text.font.m_2.u, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
            196608, 0, 131034
        )
        val painter = com.bumptech.glide.e_2.t(
            composerImpl, if (active) R.drawable.ic_check_circle else R.drawable.ic_close
        )
        // This is the same colour choice as the text above. Change both together so the label and
        // icon stay matched.
        val tint: Long = if (active) SuccessGreen else ErrorRed
        androidx.tv.material3.n_2.a(
            painter, null, androidx.compose.foundation.layout.g_2.u(modifier, 20), tint, composerImpl, 440, 0
        )
        MessageFormatter.endGroups(composerImpl, false, true, false, false)
    }
}
