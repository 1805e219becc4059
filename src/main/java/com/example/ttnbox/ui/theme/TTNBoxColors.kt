package com.example.ttnbox.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A single shared palette. All values are fixed when the object loads, and reading them only
 * returns them.
 */
object TTNBoxColors {
    val primary = Color(0xFFB8860B)
    val primaryVariant = Color(0xFFDAA520)
    val secondary = Color(0xFF1E88E5)
    val background = Color(0xFF121212)
    val surface = Color(0xFF1E1E1E)
    val surfaceVariant = Color(0xFF2D2D2D)
    val cardBackground = Color(0xFF252525)
    val cardFocused = Color(0xFF3D3D3D)
    /**
     * Three names share one value: onBackground and onSurface both equal onPrimary.
     */
    val onPrimary = Color.White
    /**
     * Declaration order matters here. A property read before its own initializer runs is still
     * 0, so onPrimary must stay above this line and onBackground above onSurface.
     */
    val onBackground = onPrimary
    val onSurface = onBackground
    val onSurfaceVariant = Color(0xFFB0B0B0)
    val textSecondary = Color(0xFF9E9E9E)
    val success = Color(0xFF4CAF50)
    val error = Color(0xFFE53935)
    val warning = Color(0xFFFFB300)
    /**
     * This repeats primary, so it must stay declared after primary for the same reason. Changing
     * primary also changes the focus ring.
     */
    val focusRing = primary
    /**
     * This and gradientStart use Color with an Int, while the other colors use Color with a Long.
     */
    val focusBackground = Color(0x33B8860B)
    val gradientStart = Color(0x00000000)
    val gradientEnd = Color(0xCC000000)
}
