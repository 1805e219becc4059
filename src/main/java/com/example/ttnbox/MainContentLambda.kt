package com.example.ttnbox

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import com.example.ttnbox.ui.screens.SplashScreen

/**
 * Composable body for the activity that shows the splash screen or the main content, depending on
 * the current app state.
 */
class MainContentLambda(private val activity: MainActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((changed and 0xB) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The state value must be an AppState; any other value fails the cast in appStateOf.
        val s = appStateOf(activity._appState)
        if (s is AppState.Splash) {
            val composerImpl = composer as ComposerImpl
            composerImpl.T(-1173469824)
            // Both splash callbacks call back into the activity, so retrying and opening Wi-Fi
            // settings stay activity-owned.
            SplashScreen(
                s.splashState,
                { retryAuthenticationAction(activity) },
                { openWifiSettingsAction(activity) },
                null,
                composerImpl,
                0,
                8
            )
            composerImpl.r(false)
        } else if (s is AppState.Main) {
            val composerImpl = composer as ComposerImpl
            composerImpl.T(-1173084432)
            activity.MainContent(composerImpl, 0x8)
            composerImpl.r(false)
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.T(-730592584)
            composerImpl.r(false)
            throw NoWhenBranchMatchedException()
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

        /**
         * Unchecked value cast: a non-AppState value throws ClassCastException here.
         */
        private fun appStateOf(state: State<*>): AppState {
            return state.value as AppState
        }
    }
}
