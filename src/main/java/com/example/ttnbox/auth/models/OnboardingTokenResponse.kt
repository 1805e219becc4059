package com.example.ttnbox.auth.models

/**
 * Data class para la respuesta del token de onboarding
 */
data class OnboardingTokenResponse(
    val message: String,
    val token: String,
    val expires_at: String,
    val expires_in_days: Int
)
