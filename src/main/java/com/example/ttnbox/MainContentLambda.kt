/*
 * Composable entry point that picks the top-level screen from the activity's appState. Splash
 * shows SplashScreen, wired to retry authentication and open Wi-Fi settings. Main draws the
 * activity's MainContent. Reading the State value during composition makes a change of appState
 * recompose this content.
 */
package com.example.ttnbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.ttnbox.ui.screens.SplashScreen

class MainContentLambda(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        val s = appStateOf(activity.appState)
        // A state that is neither Splash nor Main draws nothing.
        if (s is AppState.Splash) {
            SplashScreen(
                s.splashState,
                { retryAuthenticationAction(activity) },
                { openWifiSettingsAction(activity) }
            )
        } else if (s is AppState.Main) {
            activity.MainContent()
        }
    }

    companion object {
        @JvmStatic
        fun retryAuthenticationAction(activity: MainActivity) {
            activity.retryAuthentication()
        }

        @JvmStatic
        fun openWifiSettingsAction(activity: MainActivity) {
            activity.openWifiSettings()
        }

        private fun appStateOf(state: State<*>): AppState {
            // The unchecked cast throws ClassCastException if the State holds anything other than
            // an AppState.
            return state.value as AppState
        }
    }
}
