/*
 * Runs when its DisposableEffect is disposed: with a window present and enabled true, it applies
 * version-specific window-controller calls and clears the keep-screen-on flag.
 */
package com.example.ttnbox.ui.player

import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.text.o_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.T_2
import androidx.core.view.t0_2
import androidx.core.view.u0_2
import androidx.core.view.v0_2
import androidx.core.view.w0_2

class ImmersiveModeDisposable(
    private val window: Window?,
    private val enabled: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        // A null window or enabled false leaves the window untouched.
        if (window == null || !enabled) return
        T_2.l(window, true)
        val insetsController = o_2(window.decorView)
        // The highest matching API threshold wins; for example SDK 33 fails 35 but passes 30, so
        // v0_2 is used.
        val controller = when {
            Build.VERSION.SDK_INT >= 35 -> w0_2(window, insetsController)

            Build.VERSION.SDK_INT >= 30 -> v0_2(window, insetsController)

            Build.VERSION.SDK_INT >= 26 -> u0_2(window, insetsController)

            else -> t0_2(window, insetsController)
        }
        controller.n(7)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
