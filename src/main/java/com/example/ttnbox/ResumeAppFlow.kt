/*
 * Continues startup from the splash screen. A null token goes through full authentication.
 * Otherwise it checks connectivity and stops on a no-internet screen showing the MAC if offline;
 * if online, it adopts the token and loads home data.
 */
package com.example.ttnbox

import com.example.ttnbox.ui.screens.SplashState

private suspend fun MainActivity.resumeAppFlow(existingToken: String?) {
    if (existingToken == null) {
        checkInternetAndAuthenticate()
        return
    }

    _appState.value = AppState.Splash(SplashState.Authenticating("Checking network..."))
    val hasInternet = isInternetAvailable()
    if (!hasInternet) {
        _appState.value = AppState.Splash(SplashState.NoInternet(authManager.getMacAddress()))
        return
    }

    authToken = existingToken
    isAuthComplete = true
    _appState.value = AppState.Splash(SplashState.Authenticating("Loading content..."))
    ensureSubscriberIdSaved(existingToken)
    loadAllHomeData()
}
