/*
 * UI model of a catch-up channel, with a letter-and-color logo and its programs.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.ui.graphics.Color

data class CatchupChannel(
    val id: Int,
    val name: String,
    val logoLetter: String,
    val logoColor: Color,
    val programs: List<CatchupProgram>
)
