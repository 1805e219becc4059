package com.example.ttnbox.ui.player

import G.b_2
import G.c_2
import G.d_2

import android.view.KeyEvent

import androidx.compose.runtime.W_2
import androidx.compose.runtime.X_2
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.y_2

import com.bumptech.glide.e_2

internal class MoviePlayerKeyHandler(
    private val exoPlayer: ExoPlayer,
    private val lastInteractionTime: W_2,
    private val showControls: X_2
) : (c_2) -> Boolean {
    /**
     * Returning true consumes the key. Returning false lets it reach other handlers.
     */
    override fun invoke(keyEvent: c_2): Boolean {
        return handleKeyEvent(keyEvent.a)
    }

    private fun handleKeyEvent(event: KeyEvent): Boolean {
        // Only events of type 2 are handled
        if (!com.bumptech.glide.d_2.g(d_2.w(event), 2)) return false

        // Every event that passes the type check counts as interaction, including keys that are
        // not consumed.
        onUserInteraction(lastInteractionTime, showControls)

        val key = e_2.a(event.keyCode)

        return when {
            // The first press only reveals the controls and is consumed. Once the controls are
            // visible, the key passes through to focused elements.
            b_2.a(key, b_2.g) || b_2.a(key, b_2.s) -> {
                if (!readShowControls(showControls)) {
                    setShowControls(showControls, true)
                    true
                } else {
                    false
                }
            }
            // These four keys follow the same reveal-then-pass-through rule.
            b_2.a(key, b_2.c) || b_2.a(key, b_2.d) || 
            b_2.a(key, b_2.e) || b_2.a(key, b_2.f) -> {
                if (!readShowControls(showControls)) {
                    setShowControls(showControls, true)
                    true
                } else {
                    false
                }
            }
            b_2.a(key, b_2.L) -> {
                if ((exoPlayer as F2.a_2).k()) {
                    (exoPlayer as y_2).X(false)
                } else {
                    (exoPlayer as F2.a_2).m()
                }
                true
            }
            b_2.a(key, b_2.J) -> {
                (exoPlayer as F2.a_2).m()
                true
            }
            b_2.a(key, b_2.K) -> {
                (exoPlayer as y_2).X(false)
                true
            }
            b_2.a(key, b_2.N) -> {
                // Forward 10s
                val newPosition = (exoPlayer as y_2).B() + 10000
                (exoPlayer as F2.a_2).o(newPosition, 5)
                true
            }
            b_2.a(key, b_2.M) -> {
                // Rewind 10s
                val newPosition = ((exoPlayer as y_2).B() - 10000).coerceAtLeast(0)
                (exoPlayer as F2.a_2).o(newPosition, 5)
                true
            }
            else -> {
                // Other keys are not consumed
                false
            }
        }
    }
}
