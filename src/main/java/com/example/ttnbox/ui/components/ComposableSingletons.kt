/*
 * Holds reusable composable lambdas as fields of nested objects, grouped by the screen that uses
 * them, so each one is created once and handed to other composables as content or decoration.
 * Three of them draw centered button-label text, one draws a close glyph, and one wraps a text
 * field supplied by its caller.
 */
package com.example.ttnbox.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

/**
 * Shared composable lambdas used by the notification panel and the channel options dialog.
 */
object ComposableSingletons {

    /**
     * Holds the one lambda used for the notification panel's close button.
     */
    object NotificationPanelKt {
        // Close button content: a centered cross
        internal val lambda_1: @Composable BoxScope.() -> Unit = {
            Box(
                modifier = g_2.c,
                contentAlignment = Alignment.e
            ) {
                // The size is in sp, so the glyph scales with the user's font-size setting.
                Text(
                    text = "✕",
                    color = TextWhite,
                    fontSize = 16.sp
                )
            }
        }
    }

    /**
     * The three label lambdas share the same modifier chain and centered alignment and differ only
     * in text, color and weight.
     */
    object ChannelOptionsDialogKt {
        /**
         * This lambda and lambda_2 both read "Cancel"; only this one sets a font weight, while
         * lambda_2 keeps the Text default.
         */
        internal val lambda_1: @Composable BoxScope.() -> Unit = {
            Text(
                text = "Cancel",
                modifier = g_2.p(g_2.i(Modifier, 1.0f), 14),
                color = TextWhite,
                fontWeight = FontWeight.s,
                textAlign = TextAlign.Center
            )
        }

        internal val lambda_2: @Composable BoxScope.() -> Unit = {
            Text(
                text = "Cancel",
                modifier = g_2.p(g_2.i(Modifier, 1.0f), 14),
                color = TextWhite,
                textAlign = TextAlign.Center
            )
        }

        /**
         * The Unlock label uses its own color and weight rather than the TextWhite used by the
         * Cancel labels.
         */
        internal val lambda_3: @Composable BoxScope.() -> Unit = {
            Text(
                text = "Unlock",
                modifier = g_2.p(g_2.i(Modifier, 1.0f), 14),
                color = Color.b,
                fontWeight = FontWeight.u,
                textAlign = TextAlign.Center
            )
        }

        // Decoration box that hosts the inner text field
        internal val lambda_4: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
            Box(
                modifier = g_2.c,
                contentAlignment = Alignment.a
            ) {
                // A decoration box must call innerTextField exactly once, because without this
                // call the editable text is not drawn.
                innerTextField()
            }
        }
    }
}
