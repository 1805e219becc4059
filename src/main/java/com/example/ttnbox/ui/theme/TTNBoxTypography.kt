package com.example.ttnbox.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Ten styles that share one font family and differ in four values: weight, fontSize,
 * letterSpacing and lineHeight.
 */
object TTNBoxTypography {
    // Every style below uses this one family. Swapping it here changes all of them.
    private val fontFamily = FontFamily.Default
    // The two Display styles share FontWeight.Bold. Headline uses SemiBold, Title and Label use
    // Medium, and Body uses Normal.
    private val displayWeight = FontWeight.Bold
    private val headlineWeight = FontWeight.SemiBold
    private val titleWeight = FontWeight.Medium
    private val bodyWeight = FontWeight.Normal

    // The lineHeight is 8 above the fontSize for most styles: 48/56, 36/44, 28/36, 24/32,
    // 20/28, 16/24. The smaller ones narrow this gap to 6 or 4, for example 12/16.
    val displayLarge = TextStyle(fontSize = 48.sp, fontWeight = displayWeight, fontFamily = fontFamily, letterSpacing = (-0.25).sp, lineHeight = 56.sp)
    // When the letterSpacing is zero it is written as 0.sp. Non-zero values use a Double instead.
    val displayMedium = TextStyle(fontSize = 36.sp, fontWeight = displayWeight, fontFamily = fontFamily, letterSpacing = 0.sp, lineHeight = 44.sp)
    val headlineLarge = TextStyle(fontSize = 28.sp, fontWeight = headlineWeight, fontFamily = fontFamily, letterSpacing = 0.sp, lineHeight = 36.sp)
    val headlineMedium = TextStyle(fontSize = 24.sp, fontWeight = headlineWeight, fontFamily = fontFamily, letterSpacing = 0.sp, lineHeight = 32.sp)
    val titleLarge = TextStyle(fontSize = 20.sp, fontWeight = titleWeight, fontFamily = fontFamily, letterSpacing = 0.sp, lineHeight = 28.sp)
    val titleMedium = TextStyle(fontSize = 18.sp, fontWeight = titleWeight, fontFamily = fontFamily, letterSpacing = 0.1.sp, lineHeight = 24.sp)
    val bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = bodyWeight, fontFamily = fontFamily, letterSpacing = 0.5.sp, lineHeight = 24.sp)
    val bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = bodyWeight, fontFamily = fontFamily, letterSpacing = 0.25.sp, lineHeight = 20.sp)
    // The Label styles reuse titleWeight rather than defining their own. labelLarge matches
    // bodyMedium except for weight and letterSpacing.
    val labelLarge = TextStyle(fontSize = 14.sp, fontWeight = titleWeight, fontFamily = fontFamily, letterSpacing = 0.1.sp, lineHeight = 20.sp)
    // Every style here and in Type.kt sets the same five fields (fontSize, fontWeight, fontFamily,
    // letterSpacing, lineHeight). Keep it so when adding a style.
    val labelMedium = TextStyle(fontSize = 12.sp, fontWeight = titleWeight, fontFamily = fontFamily, letterSpacing = 0.5.sp, lineHeight = 16.sp)
}
