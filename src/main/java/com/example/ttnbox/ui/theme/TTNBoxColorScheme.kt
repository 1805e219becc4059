package com.example.ttnbox.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * TTNBoxColorScheme - окрема цветова система на TTNBox
 * 
 * Използва се чрез LocalTTNBoxColors CompositionLocal.
 */
data class TTNBoxColorScheme(
    /** Основен цвят на бутоните */
    val primary: Color = TTNBoxColors.primary,
    
    /** Основен фон на екрана */
    val background: Color = TTNBoxColors.background,
    
    /** Вторичен фон (модали, секции) */
    val surface: Color = TTNBoxColors.surface,
    
    /** Фон на карти в нормално състояние */
    val cardBackground: Color = TTNBoxColors.cardBackground,
    
    /** Фон на карти при фокус */
    val cardFocused: Color = TTNBoxColors.cardFocused,
    
    /** Текст върху основни бутони */
    val onPrimary: Color = TTNBoxColors.onPrimary,
    
    /** Основен текст */
    val onBackground: Color = TTNBoxColors.onBackground,
    
    /** Текст върху вторичен фон */
    val onSurface: Color = TTNBoxColors.onSurface,
    
    /** Вторичен текст (описания, hints) */
    val textSecondary: Color = TTNBoxColors.textSecondary,
    
    /** Focus ring цвят */
    val focusRing: Color = TTNBoxColors.focusRing,
)
