package com.example.ttnbox.ui.screens

import androidx.compose.ui.graphics.Color

/**
 * Holds the app's fixed palette. Being an object, it has only one instance.
 */
object AppColors {
    // Every value is set once here when the object loads.
    val bgDark = Color(0xFF0B0E14)
    val bgCard = Color(0xFF151A23)
    val bgHover = Color(0xFF222834)
    val accent = Color(0xFFFFD700)
    val accentRed = Color(0xFFE50914)
    // textWhite reuses a shared value instead of a literal like the others.
    val textWhite = Color.White
    val textGrey = Color(0xFFA0A0A0)

    // The same values under the capitalised names some screens read (JVM names kept apart).
    @get:JvmName("getAccentValue") val Accent get() = accent
    @get:JvmName("getAccentRedValue") val AccentRed get() = accentRed
    @get:JvmName("getBgDarkValue") val BgDark get() = bgDark
}
