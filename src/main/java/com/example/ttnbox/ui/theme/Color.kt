package com.example.ttnbox.ui.theme

import androidx.compose.ui.graphics.Color

/*
 * Six fixed colors in "80" and "40" pairs, each built once when the file loads. Reading one
 * returns the stored value and never rebuilds it.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650A4)
val PurpleGrey40 = Color(0xFF625B71)
val Pink40 = Color(0xFF7D5260)
