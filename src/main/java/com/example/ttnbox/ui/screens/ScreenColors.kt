package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

// Colours the screens and their pieces share. SplashScreenKt.kt and CategoryScreenKt.kt held them
// file-private with these same values.
val BgCard = Color(0xFF151A23)
val Accent = Color(0xFFFFD700)
val TextWhite = Color.White
val TextGrey = Color(0xFFA0A0A0)
val ErrorRed = Color(0xFFE50914)

/** A phone-sized screen (under 600 dp wide): panes that stand side by side on a TV stack there. */
@Composable
fun isCompactScreen(): Boolean = LocalConfiguration.current.screenWidthDp < 600
