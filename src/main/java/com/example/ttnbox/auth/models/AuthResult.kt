/*
 * Models each outcome of an authentication attempt as one subclass of a sealed type, so a when
 * expression over it must cover every case.
 */
package com.example.ttnbox.auth.models

// Result Models
sealed class AuthResult {
    /**
     * The user authenticated successfully. [subscriber] and [device] may be null.
     */
    data class Success(
        val token: String,
        val subscriber: SubscriberInfo?,
        val device: DeviceAuthInfo?
    ) : AuthResult()

    data class DeviceNotLinked(
        val macAddress: String,
        val deviceFingerprint: String,
        val message: String = "Device not activated. Please contact support with your MAC address."
    ) : AuthResult()

    /**
     * retryAfterSeconds is non-null, unlike retry_after in ApiErrorResponse, so callers must
     * supply a value.
     */
    data class DeviceLocked(
        val message: String,
        val retryAfterSeconds: Int
    ) : AuthResult()

    data class SubscriptionExpired(
        val message: String,
        val expiryDate: String?
    ) : AuthResult()

    /**
     * throwable has no default here, unlike Error, so it must be passed, even as null.
     */
    data class NetworkError(
        val message: String,
        val throwable: Throwable?
    ) : AuthResult()

    data class Error(
        val code: Int,
        val message: String,
        val throwable: Throwable? = null
    ) : AuthResult()
}
