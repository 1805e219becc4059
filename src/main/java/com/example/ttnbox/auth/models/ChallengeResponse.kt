package com.example.ttnbox.auth.models

/**
 * Data class para la respuesta del challenge de autenticación
 */
data class ChallengeResponse(
    val nonce_id: String,
    val nonce: String,
    val expires_at: String,
    val expires_in: Int
)
