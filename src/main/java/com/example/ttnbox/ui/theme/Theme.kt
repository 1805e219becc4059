/*
 * Chooses a TV Material3 dark or light color scheme from the system night-mode setting and wraps
 * the content in MaterialTheme with that scheme and the shared Typography.
 */
package com.example.ttnbox.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.darkColorScheme
import androidx.tv.material3.lightColorScheme

@Composable
fun TTNBoxTheme(
    darkTheme: Boolean = LocalConfiguration.current.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    // The night bits must equal UI_MODE_NIGHT_YES, so UI_MODE_NIGHT_UNDEFINED falls through to the
    // light scheme.
    val colorScheme = if (darkTheme) {
        darkColorScheme(
            primary = Purple80,
            secondary = PurpleGrey80,
            tertiary = Pink80
        )
    } else {
        lightColorScheme(
            primary = Purple40,
            secondary = PurpleGrey40,
            tertiary = Pink40
        )
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
