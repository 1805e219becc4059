/*
 * Fixed layout numbers kept in one shared object; each is a plain Int except the Float focusScale.
 */
package com.example.ttnbox.ui.theme

object TTNBoxDimens {
    val screenPaddingHorizontal = 48
    val screenPaddingVertical = 32
    val cardWidth = 200
    val cardHeight = 280
    /**
     * Unlike the 200 x 280 card, the large card is wider than tall.
     */
    val cardWidthLarge = 300
    val cardHeightLarge = 170
    val spacingXs = 4
    val spacingSm = 8
    val spacingMd = 16
    val spacingLg = 24
    val spacingXl = 32
    val focusScale = 1.1f
    val focusElevation = 8
    val headerHeight = 72
    val tabHeight = 48
}
