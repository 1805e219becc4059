// Stand-in for androidx.tv:tv-material (not served by Maven Central): the TV Button, a pill-shaped
// Surface (see Surface.kt) holding a Row, with the library's default colours and padding.
package androidx.tv.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// The button takes the Surface's own shape, colour, scale and border types.
object ButtonDefaults {
    fun shape(shape: Shape = CircleShape) = ClickableSurfaceDefaults.shape(shape)

    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceDefaults.scale(focusedScale)

    fun border(border: Border = NoBorder, focusedBorder: Border = border) =
        ClickableSurfaceDefaults.border(border, focusedBorder)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        focusedContainerColor: Color = MaterialTheme.colorScheme.onSurface
    ) = ClickableSurfaceColors(
        containerColor, MaterialTheme.colorScheme.surface,
        focusedContainerColor, MaterialTheme.colorScheme.inverseOnSurface,
        focusedContainerColor, MaterialTheme.colorScheme.inverseOnSurface
    )
}

/**
 * Unlike the library's Button, this one has no enabled, onLongClick, glow or contentPadding
 * parameters, so it is always clickable and its Row padding is fixed.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scale: ClickableSurfaceScale = ButtonDefaults.scale(),
    shape: ClickableSurfaceShape = ButtonDefaults.shape(),
    colors: ClickableSurfaceColors = ButtonDefaults.colors(),
    border: ClickableSurfaceBorder = ButtonDefaults.border(),
    content: @Composable RowScope.() -> Unit
) {
    Surface(onClick = onClick, modifier = modifier, shape = shape, colors = colors, scale = scale, border = border) {
        ProvideTextStyle(MaterialTheme.typography.labelLarge) {
            Row(
                modifier = Modifier.defaultMinSize(minWidth = 58.dp, minHeight = 40.dp).padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
