/*
 * Turns an authentication status into a short progress message and shows it as the splash screen's
 * authenticating state on the activity's app state.
 */
package com.example.ttnbox

import com.example.ttnbox.auth.models.AuthStatus
import com.example.ttnbox.ui.screens.SplashState

class AuthStatusSplashUpdate(
    private val status: AuthStatus,
    private val activity: MainActivity
) {
    fun run() {
        val msg = when (status) {
            AuthStatus.INITIALIZING               -> "Initializing..."
            AuthStatus.GENERATING_KEYS            -> "Generating keys..."
            AuthStatus.REQUESTING_ONBOARDING_TOKEN -> "Requesting token..."
            AuthStatus.REGISTERING_DEVICE         -> "Registering device..."
            AuthStatus.REQUESTING_CHALLENGE       -> "Authenticating..."
            AuthStatus.SIGNING_CHALLENGE          -> "Signing..."
            AuthStatus.AUTHENTICATING             -> "Verifying..."
            AuthStatus.SUCCESS                    -> "Loading content..."
            else                                  -> "Please wait..."
        }
        // This replaces the whole app state, so running it after the app has left the splash
        // screen brings the splash screen back.
        activity.appState.value = AppState.Splash(SplashState.Authenticating(msg))
    }
}
