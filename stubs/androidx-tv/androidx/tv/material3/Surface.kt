// Stand-in for androidx.tv:tv-material (not served by Maven Central): the clickable TV Surface and its
// defaults, built on Compose foundation. Like the library's, it takes focus by D-pad, clicks on
// Enter / D-pad centre (and on a semantics click or a tap), long-clicks when that key is held (or on
// a semantics long click), and shows focus and press by colour, scale, border and glow.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Unlike the library's Border, which also takes an inset and has a default shape, this one has no
 * inset and needs its shape given.
 */
class Border(val border: BorderStroke, val shape: Shape)

class Glow(val elevationColor: Color, val elevation: Dp)

// "No border" / "no glow": nothing is drawn for them.
internal val NoBorder = Border(BorderStroke(0.dp, Color.Transparent), RectangleShape)
internal val NoGlow = Glow(Color.Transparent, 0.dp)

// Each value comes in three states: unfocused, focused, pressed.
class ClickableSurfaceShape internal constructor(val shape: Shape, val focusedShape: Shape, val pressedShape: Shape)
class ClickableSurfaceScale internal constructor(val scale: Float, val focusedScale: Float, val pressedScale: Float)
class ClickableSurfaceBorder internal constructor(val border: Border, val focusedBorder: Border, val pressedBorder: Border)
class ClickableSurfaceGlow internal constructor(val glow: Glow, val focusedGlow: Glow, val pressedGlow: Glow)
class ClickableSurfaceColors internal constructor(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color
)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(12.dp)) = ClickableSurfaceShape(shape, shape, shape)

    /**
     * Only the focused scale can be set here; the library also takes the unfocused, pressed and
     * disabled scales, though their defaults are likewise 1.
     */
    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceScale(1f, focusedScale, 1f)

    fun border(border: Border = NoBorder, focusedBorder: Border = border) =
        ClickableSurfaceBorder(border, focusedBorder, focusedBorder)

    fun glow(focusedGlow: Glow = NoGlow) = ClickableSurfaceGlow(NoGlow, focusedGlow, NoGlow)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        pressedContainerColor: Color = focusedContainerColor
    ) = ClickableSurfaceColors(
        containerColor, contentColorFor(containerColor),
        focusedContainerColor, contentColorFor(focusedContainerColor),
        pressedContainerColor, contentColorFor(pressedContainerColor)
    )
}

private fun <T> pick(focused: Boolean, pressed: Boolean, normal: T, focusedValue: T, pressedValue: T) =
    if (pressed) pressedValue else if (focused) focusedValue else normal

private val EnterKeys = setOf(Key.DirectionCenter, Key.Enter, Key.NumPadEnter)

/**
 * Unlike the library's Surface, this one has no enabled, tonalElevation or interactionSource
 * parameters: it is always focusable and clickable, and its focus and press state come from a
 * source it creates itself, which callers cannot observe.
 */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    glow: ClickableSurfaceGlow = ClickableSurfaceDefaults.glow(),
    content: @Composable BoxScope.() -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    var press by remember { mutableStateOf<PressInteraction.Press?>(null) }
    var longClicked by remember { mutableStateOf(false) }
    val currentOnClick by rememberUpdatedState(onClick)
    val currentOnLongClick by rememberUpdatedState(onLongClick)

    val surfaceShape = pick(focused, pressed, shape.shape, shape.focusedShape, shape.pressedShape)
    val surfaceScale = pick(focused, pressed, scale.scale, scale.focusedScale, scale.pressedScale)
    val surfaceBorder = pick(focused, pressed, border.border, border.focusedBorder, border.pressedBorder)
    val surfaceGlow = pick(focused, pressed, glow.glow, glow.focusedGlow, glow.pressedGlow)
    val containerColor = pick(focused, pressed, colors.containerColor, colors.focusedContainerColor, colors.pressedContainerColor)
    val contentColor = pick(focused, pressed, colors.contentColor, colors.focusedContentColor, colors.pressedContentColor)

    Box(
        modifier = modifier
            .graphicsLayer { scaleX = surfaceScale; scaleY = surfaceScale }
            .then(
                if (surfaceGlow === NoGlow) Modifier
                else Modifier.shadow(surfaceGlow.elevation, surfaceShape, ambientColor = surfaceGlow.elevationColor, spotColor = surfaceGlow.elevationColor)
            )
            .then(if (surfaceBorder === NoBorder) Modifier else Modifier.border(surfaceBorder.border, surfaceBorder.shape))
            .background(containerColor, surfaceShape)
            .clip(surfaceShape)
            // Key down presses the surface, key up releases it and clicks (as the library's surface);
            // a repeated key down (the key held) long-clicks instead, once.
            .onKeyEvent { event ->
                if (event.key !in EnterKeys) return@onKeyEvent false
                when (event.type) {
                    KeyEventType.KeyDown -> if (press == null) {
                        press = PressInteraction.Press(Offset.Zero).also { interactionSource.tryEmit(it) }
                    } else if (onLongClick != null && !longClicked && event.nativeKeyEvent.repeatCount > 0) {
                        longClicked = true
                        onLongClick()
                    }
                    KeyEventType.KeyUp -> press?.let {
                        interactionSource.tryEmit(PressInteraction.Release(it))
                        press = null
                        if (longClicked) longClicked = false else onClick()
                    }
                }
                true
            }
            .semantics(mergeDescendants = true) {
                onClick { onClick(); true }
                if (onLongClick != null) this.onLongClick { onLongClick(); true }
            }
            // A touch taps or, held, long-clicks where the surface has a long click
            .pointerInput(onLongClick != null) {
                detectTapGestures(onLongPress = if (onLongClick != null) { _ -> currentOnLongClick?.invoke() } else null) { currentOnClick() }
            }
            .focusable(interactionSource = interactionSource),
        propagateMinConstraints = true
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}
