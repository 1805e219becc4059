/*
 * Pairs a MAC address with a device fingerprint; both are non-null strings.
 */
package com.example.ttnbox.auth.models

data class ChallengeRequest(
    val mac_address: String,
    val device_fingerprint: String
)
