package com.example.ttnbox.ui.screens

/**
 * États de l'écran de démarrage pendant l'authentification de l'appareil.
 */
sealed class SplashState {
    data object Loading : SplashState()

    data class Authenticating(val status: String) : SplashState()

    /**
     * Both failure states carry the device MAC address.
     */
    data class NoInternet(val macAddress: String) : SplashState()

    data class AuthFailed(val macAddress: String, val message: String) : SplashState()

    data object Success : SplashState()
}
