/*
 * Zero-argument click action that passes the CatchupProgram fixed at construction to
 * onProgramClick.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import app.function.VoidAction

internal class LegacyRowProgramClick(
    private val onProgramClick: UnaryFunction<Any?, Any?>,
    private val program: CatchupProgram
) : VoidAction {
    override fun invoke() {
        onProgramClick.invoke(program)
    }
}
