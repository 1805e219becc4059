package com.example.ttnbox.auth.models

/**
 * Data class para la respuesta del registro de dispositivo
 */
data class DeviceRegistrationResponse(
    val message: String,
    val device: DeviceInfo
)
