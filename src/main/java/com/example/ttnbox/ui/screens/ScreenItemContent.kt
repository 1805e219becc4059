/*
 * Renders one channel entry by casting items[index] to DvrChannelWithName and handing it, with
 * onProgramClick unchanged, to CatchupChannelRow.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.DvrChannelWithName
import com.example.ttnbox.data.model.DvrProgram

class ScreenItemContent(
    private val items: List<Any?>,
    private val onProgramClick: (DvrProgram) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // Any other item type throws ClassCastException.
        val channel = items[index] as DvrChannelWithName
        CatchupChannelRow(
            channel = channel,
            onProgramClick = onProgramClick
        )
    }
}
