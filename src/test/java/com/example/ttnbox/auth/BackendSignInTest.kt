package com.example.ttnbox.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.auth.models.AuthResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Device sign-in against the backend stand-in, which checks the registration and the signed nonce. */
@RunWith(RobolectricTestRunner::class)
class BackendSignInTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val authPrefs get() = context.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE)
    private val keyPrefs get() = context.getSharedPreferences("DeviceKeyPrefs", Context.MODE_PRIVATE)

    private fun authenticate(): AuthResult = runBlocking {
        AuthenticationManager(context, "https://api.tvstream.example").authenticate { }
    }

    @Test
    fun firstLaunchRegistersTheDeviceAndEndsInSubscriptionExpired() {
        val backend = Backend.start(Backend())

        assertEquals(AuthResult.SubscriptionExpired("Subscription expired", null), authenticate())
        // single() also asserts that the first launch registered exactly one device.
        val device = backend.auth.devices.values.single()
        assertEquals(device.id, authPrefs.getInt("device_id", -1))
        // An expired subscription leaves no token stored.
        assertFalse(authPrefs.contains("auth_token"))

        // The next launch goes straight to the challenge.
        backend.requests.clear()
        assertTrue(authenticate() is AuthResult.SubscriptionExpired)
        // The log holds exactly these two requests, so the onboarding and register steps were
        // skipped.
        assertEquals(
            listOf("POST api.tvstream.example/api/v1/device/challenge", "POST api.tvstream.example/api/v1/authenticate"),
            backend.requests
        )
    }

    @Test
    fun paidSubscriberGetsAToken() {
        val backend = Backend.start(PaidBackend())

        val result = authenticate() as AuthResult.Success
        assertEquals(1001, result.subscriber!!.id)
        assertTrue(result.subscriber!!.isActive)
        assertEquals(result.token, authPrefs.getString("auth_token", null))
        assertEquals(backend.auth.devices.values.single().id, authPrefs.getInt("device_id", -1))
    }

    @Test
    fun changedFingerprintClearsRegistrationAndKeepsTheRegisteredKeys() {
        val backend = Backend.start(Backend())
        authenticate()
        val device = backend.auth.devices.values.single()
        val fingerprint = device.fingerprint
        device.fingerprint = "another device"

        assertEquals(409, (authenticate() as AuthResult.Error).code)
        // The 409 drops the registration flag but not the key pair.
        assertFalse(authPrefs.contains("device_registered"))
        assertTrue(keyPrefs.contains("public_key_pem"))

        // Once the fingerprints match again, the onboarding's 409 leads to a signature the server accepts.
        device.fingerprint = fingerprint
        assertEquals(AuthResult.SubscriptionExpired("Subscription expired", null), authenticate())
    }
}
