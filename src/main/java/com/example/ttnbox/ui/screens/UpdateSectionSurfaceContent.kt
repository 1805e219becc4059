/*
 * Draws the update-check row inside a Box from two MutableState flags that the caller owns and
 * writes. The focus flag controls a faint accent gradient behind the row and the accent colour of
 * the title and version text. The checking flag swaps the trailing version label for a spinning
 * refresh icon. Both flags are read during composition, so the row recomposes whenever the caller
 * changes either one.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.example.ttnbox.R

/**
 * Contenu de la section « Check for Updates ».
 *
 * - Libellé principal : Accent au focus / TextWhite.
 * - Sous-libellé : TextGrey.
 * - Suffixe à droite :
 *   * si un contrôle est en cours : icône refresh en Accent, tournant sur place ;
 *   * sinon : numéro de version courant en TextWhite (Accent quand focus).
 */
@Composable
internal fun BoxScope.UpdateSectionSurfaceContent(
    isFocused: MutableState<Boolean>,
    isChecking: MutableState<Boolean>
) {
    // Reading the value here ties this composable to focus changes, and the local is reused by the
    // background and both focus-coloured texts.
    val focused = isFocused.value

    // Both branches return a background modifier, so the Row's modifier chain has the same shape
    // whether or not it is focused.
    val focusModifier = if (focused) {
        // The gradient runs from Accent at 10% alpha on the left edge to transparent on the right.
        Modifier.background(
            brush = Brush.horizontalGradient(
                listOf(
                    Accent.copy(alpha = 0.10f),
                    Color.Transparent
                )
            )
        )
    } else {
        Modifier.background(
            brush = Brush.horizontalGradient(
                listOf(
                    Color.Transparent,
                    Color.Transparent
                )
            )
        )
    }

    // The background is applied before the padding, so the tint also covers the 20 dp padded area,
    // and SpaceBetween pushes the suffix to the far end.
    Row(
        Modifier
            .fillMaxWidth()
            .then(focusModifier)
            .padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ── Texte ──
        Column {
            Text(
                text = "Check for Updates",
                fontSize = 16.sp,
                color = if (focused) Accent else TextWhite,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = "Tap to check for new version",
                fontSize = 12.sp,
                color = TextGrey
            )
        }
        // ── Suffixe ──
        if (isChecking.value) {
            // The transition exists only while checking, so when the flag turns false it leaves
            // composition and the next check starts again from 0°.
            val infiniteTransition = rememberInfiniteTransition(label = "checking")
            // A 1000 ms linear tween with Restart turns the icon at a steady one revolution per
            // second (90° at 250 ms), and the jump from 360° back to 0° looks the same on screen.
            val rotation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    tween(1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "rotation"
            )
            // The rotation is read inside the graphicsLayer block, so each animation frame updates
            // the layer without recomposing the Icon.
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_refresh
                ),
                contentDescription = "Checking",
                tint = Accent,
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer { rotationZ = rotation }
            )
        } else {
            // This label appears only when no check is running, and its version text is a literal
            // in this composable.
            Text(
                text = "v7.0",
                color = if (focused) Accent else TextWhite,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
