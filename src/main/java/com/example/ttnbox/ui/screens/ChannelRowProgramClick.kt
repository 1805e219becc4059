/*
 * Zero-argument click action that hands the DvrProgram captured at construction to onProgramClick.
 */
package com.example.ttnbox.ui.screens

import app.function.VoidAction
import com.example.ttnbox.data.model.DvrProgram

internal class ChannelRowProgramClick(
    private val onProgramClick: (DvrProgram) -> Unit,
    private val program: DvrProgram
) : VoidAction {
    override fun invoke() {
        onProgramClick.invoke(program)
    }
}
