/*
 * Compose effect result that removes the given LoadStreamListener from its ExoPlayer when the
 * effect is disposed.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class LoadStreamDisposable(
    val playerInlined: ExoPlayer,
    val listenerInlined: LoadStreamListener
) : DisposableEffectResult {
    override fun dispose() = playerInlined.removeListener(listenerInlined)
}
