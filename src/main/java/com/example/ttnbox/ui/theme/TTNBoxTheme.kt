package com.example.ttnbox.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * TTNBoxColorScheme CompositionLocal
 * 
 * Използва се за достъп до цветовата палитра в Compose компоненти.
 * Пример: val colors = LocalTTNBoxColors.current
 */
val LocalTTNBoxColors = staticCompositionLocalOf { TTNBoxColorScheme() }

/**
 * TTNBoxTheme - основен TV Theme wrapper за приложението
 * 
 * Wraps TV Material3 MaterialTheme с custom color scheme.
 */
@Composable
fun TTNBoxTheme(
    content: @Composable () -> Unit,
) {
    // Always dark, whatever the system night mode. The Material slots take the same TTNBoxColors
    // values, so Material components match the TTNBox-specific colors.
    val colorScheme = androidx.tv.material3.darkColorScheme(
        primary = TTNBoxColors.primary,
        onPrimary = TTNBoxColors.onPrimary,
        secondary = TTNBoxColors.secondary,
        background = TTNBoxColors.background,
        onBackground = TTNBoxColors.onBackground,
        surface = TTNBoxColors.surface,
        onSurface = TTNBoxColors.onSurface,
        surfaceVariant = TTNBoxColors.surfaceVariant,
        error = TTNBoxColors.error,
    )
    
    // Every field of the scheme keeps its TTNBoxColors default. A static local recomposes the
    // whole subtree if the value changes.
    CompositionLocalProvider(
        LocalTTNBoxColors provides TTNBoxColorScheme(),
    ) {
        // Nested inside the provider so content can read both palettes.
        androidx.tv.material3.MaterialTheme(
            colorScheme = colorScheme,
            content = content,
        )
    }
}
