/*
 * Renders one list entry as a ProgramCard. The item at index is cast to DvrProgram, and a
 * ChannelRowProgramClick bound to that program is remembered. That remembered object becomes the
 * card's click action, so a click reports this exact program to onProgramClick.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.DvrProgram

class ChannelRowItemContent(
    private val items: List<Any?>,
    private val onProgramClick: (DvrProgram) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // An item that is not a DvrProgram throws ClassCastException here.
        val program = items[index] as DvrProgram
        // A new click action is built if onProgramClick or program changes.
        val onClick = remember(onProgramClick, program) { ChannelRowProgramClick(onProgramClick, program) }
        ProgramCard(
            program = program,
            onClick = onClick
        )
    }
}
