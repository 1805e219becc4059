// Stand-in for androidx.tv:tv-material (not served by Maven Central): the theme entry points, handed on
// to Compose material3's MaterialTheme, colour schemes and Typography.
package androidx.tv.material3

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@RequiresOptIn(message = "This tv-material API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api

typealias Typography = androidx.compose.material3.Typography

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = androidx.compose.material3.MaterialTheme.colorScheme,
    typography: Typography = androidx.compose.material3.MaterialTheme.typography,
    content: @Composable () -> Unit
) = androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)

// The baseline scheme gives the defaults of the slots a caller leaves out.
private val Dark = androidx.compose.material3.darkColorScheme()

fun darkColorScheme(
    primary: Color = Dark.primary,
    onPrimary: Color = Dark.onPrimary,
    secondary: Color = Dark.secondary,
    background: Color = Dark.background,
    onBackground: Color = Dark.onBackground,
    surface: Color = Dark.surface,
    onSurface: Color = Dark.onSurface,
    surfaceVariant: Color = Dark.surfaceVariant,
    error: Color = Dark.error
): ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = primary, onPrimary = onPrimary, secondary = secondary,
    background = background, onBackground = onBackground, surface = surface, onSurface = onSurface,
    surfaceVariant = surfaceVariant, error = error
)
