package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.runtime.s0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.layout.p_2
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.n_2
import androidx.tv.material3.w_2
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.example.ttnbox.R

internal class EmptySearchItem(
    private val searchQuery: String,
) : (TvLazyListItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: TvLazyListItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the changed bits masked by 0x51 equal 0x10 and the composer is skipping, the
        // earlier output is kept.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val boxModifier = g_2.m(g_2.i(Modifier, 1f), 200f)
        val boxAlignment = a_2.e
        // Box: full width, 200 high, content centered
        composer.startReplaceableGroup(733328855)
        val boxMeasurePolicy = k.c(boxAlignment, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val nodeFactory = androidx.compose.ui.node.f_2.b
        val boxContent = p_2.i(boxModifier)
        // A node is created only on first insertion; later passes reuse the existing node, and the
        // setters below are applied to it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.f_2.e
        m_2.M(setMeasurePolicy, composer, boxMeasurePolicy)
        val setLocals = androidx.compose.ui.node.f_2.d
        m_2.M(setLocals, composer, boxLocals)
        val setKeyHash = androidx.compose.ui.node.f_2.f
        // The key hash is written only on insertion or when it differs from the remembered one, so
        // an unchanged hash costs no apply.
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, setKeyHash)
        }
        boxContent.invoke(s0_2(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val horizontalAlignment = a_2.n
        // Column: children centered horizontally
        composer.startReplaceableGroup(-483455358)
        val columnMeasurePolicy =
            o_2.a(androidx.compose.foundation.layout.f_2.c, horizontalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnContent = p_2.i(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        m_2.M(setMeasurePolicy, composer, columnMeasurePolicy)
        m_2.M(setLocals, composer, columnLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setKeyHash)
        }
        columnContent.invoke(s0_2(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val painter = e_2.t(composer, R.drawable.ic_search)
        val tint = androidx.compose.ui.graphics.r.b(TextGrey, 0.4f)
        n_2.a(painter, null, g_2.u(Modifier, 40f), tint, composer, 0x0db8, 0)
        g_2.c(composer, g_2.m(Modifier, 8f))
        // The query is shown as typed, inside quotes, so an empty query gives empty quotes.
        w_2.b(
            "No results for \"$searchQuery\"",
            null,
            TextGrey,
            c_2.r(13),
            null,
            null,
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
            0x0d80,
            0,
            131058,
        )
        // These ends close the column content group, the column node, the column groups, the box
        // content group, the box node and then the box groups, in reverse of the starts above.
        // Every start needs its matching end in this order.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
