/*
 * Maps remote and media key presses on the movie player to control visibility and ExoPlayer
 * actions, returning true when a press is consumed. Each key-down first records user interaction.
 * Direction and confirm keys then only reveal hidden controls, while media keys act on the player
 * directly. Returning false lets the press go on to other handlers, such as focused controls.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.media3.exoplayer.ExoPlayer

internal class MoviePlayerKeyHandler(
    private val exoPlayer: ExoPlayer,
    private val lastInteractionTime: MutableLongState,
    private val showControls: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return handleKeyEvent(keyEvent.nativeKeyEvent)
    }

    private fun handleKeyEvent(event: android.view.KeyEvent): Boolean {
        // Only key-down events are handled
        if (KeyEvent(event).type != KeyEventType.KeyDown) return false

        // Runs for every key-down, including keys that end up not consumed, so any press counts as
        // interaction.
        onUserInteraction(lastInteractionTime, showControls)

        val key = Key(event.keyCode)

        return when {
            key == Key.DirectionCenter || key == Key.Enter -> {
                // With controls hidden, the press only reveals them and is consumed; once they are
                // visible it returns false, so the focused control receives it.
                if (!readShowControls(showControls)) {
                    setShowControls(showControls, true)
                    true
                } else {
                    false
                }
            }
            key == Key.DirectionUp || key == Key.DirectionDown ||
            key == Key.DirectionLeft || key == Key.DirectionRight -> {
                if (!readShowControls(showControls)) {
                    setShowControls(showControls, true)
                    true
                } else {
                    false
                }
            }
            key == Key.MediaPlayPause -> {
                // Toggles on the current playing state; pausing clears playWhenReady, the same way
                // MediaPause does below.
                if (exoPlayer.isPlaying) {
                    exoPlayer.playWhenReady = false
                } else {
                    exoPlayer.play()
                }
                true
            }
            key == Key.MediaPlay -> {
                exoPlayer.play()
                true
            }
            key == Key.MediaPause -> {
                exoPlayer.playWhenReady = false
                true
            }
            key == Key.MediaFastForward -> {
                // Forward 10s
                val newPosition = exoPlayer.currentPosition + 10000
                exoPlayer.seekTo(newPosition)
                true
            }
            key == Key.MediaRewind -> {
                // Rewind 10s
                val newPosition = (exoPlayer.currentPosition - 10000).coerceAtLeast(0)
                exoPlayer.seekTo(newPosition)
                true
            }
            else -> {
                // Other keys are not consumed
                false
            }
        }
    }
}
