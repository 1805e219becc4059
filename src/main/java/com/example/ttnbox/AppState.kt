/*
 * Top-level app state: either a splash phase holding its SplashState, or the main screen.
 */
package com.example.ttnbox

import com.example.ttnbox.ui.screens.SplashState

sealed class AppState {
    data class Splash(val splashState: SplashState) : AppState()
    data object Main : AppState()
}
