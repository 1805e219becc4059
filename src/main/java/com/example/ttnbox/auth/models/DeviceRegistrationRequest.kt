package com.example.ttnbox.auth.models

/**
 * Data class para registro de dispositivo
 */
data class DeviceRegistrationRequest(
    val onboarding_token: String,
    val mac_address: String,
    val public_key: String,
    val device_fingerprint: String,
    val device_label: String?
)
