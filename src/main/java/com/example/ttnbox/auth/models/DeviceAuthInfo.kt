package com.example.ttnbox.auth.models

/**
 * Data class para información del dispositivo en respuesta de autenticación
 */
data class DeviceAuthInfo(
    val mac_address: String,
    val status: String,
    val last_verified_at: String?
)
