/*
 * Drives AuthenticationManager's four sign-in steps (onboarding token, register, challenge,
 * authenticate) against a MockWebServer that picks each reply by the request's last path segment.
 * Before each test every step gets a successful reply. A test then overrides one step with
 * reply(), calls authenticate() and checks the AuthResult and what the SharedPreferences hold.
 * Recorded request bodies show which steps a run reached. Within one test the preferences carry
 * over, so later runs continue from the stored registration.
 */
package com.example.ttnbox.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.ttnbox.auth.models.AuthResult
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticationManagerTest {

    /**
     * One application context for the whole test, so every AuthenticationManager built by
     * authenticate() reads and writes the same preferences.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val replies = mutableMapOf<String, MockResponse>()
    private val bodies = mutableMapOf<String, JSONObject>()

    private val authPrefs get() = context.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE)
    private val keyPrefs get() = context.getSharedPreferences("DeviceKeyPrefs", Context.MODE_PRIVATE)

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A path ending in "/device/challenge" gives the key "challenge". A step with no
                // stored reply gets 500.
                val step = request.path!!.substringAfterLast('/')
                // The body is overwritten for each step, so the map keeps only the last request
                // body per step. Clearing it and checking for a key shows whether a run reached
                // that step.
                bodies[step] = JSONObject(request.body.readUtf8())
                return replies[step] ?: MockResponse().setResponseCode(500)
            }
        }
        server.start()
        reply("request-onboarding-token", 201, """{"message":"ok","token":"ot-1","expires_at":"x","expires_in_days":7}""")
        reply("register", 201, """{"message":"ok","device":{"id":42,"mac_address":"m","status":"active","subscriber_id":5}}""")
        reply("challenge", 200, """{"nonce_id":"n-1","nonce":"nonce-text","expires_at":"x","expires_in":60}""")
        reply(
            "authenticate", 200,
            """{"message":"ok","token":"tok-1","subscriber":{"subscriber_id":5,"name":"Ann","email":null,""" +
                """"subscription_end_date":null,"is_active":1},"device":{"mac_address":"m","status":"active","last_verified_at":null}}"""
        )
    }

    @After
    fun stop() = server.shutdown()

    /**
     * The default body gives the message "m" plus the code and a retry_after of 30. That is why
     * the tests expect "m400", DeviceLocked("m423", 30) and "wait 30 seconds".
     */
    private fun reply(step: String, code: Int, body: String = """{"message":"m$code","retry_after":30}""") {
        replies[step] = MockResponse().setResponseCode(code).setBody(body)
    }

    private fun authenticate(): AuthResult = runBlocking {
        // server.url("/") ends with a slash. Removing it gives the base URL with no trailing
        // slash.
        AuthenticationManager(context, server.url("/").toString().removeSuffix("/")).authenticate { }
    }

    @Test
    fun onboardingAndRegistrationStatuses() {
        reply("request-onboarding-token", 429)
        // The 429 message is built from retry_after 30, not from the body's "m429".
        assertEquals(AuthResult.Error(429, "Rate limited. Please wait 30 seconds."), authenticate())

        reply("request-onboarding-token", 400)
        assertEquals(AuthResult.Error(400, "m400"), authenticate())
        // A failed onboarding stores no registration.
        assertFalse(authPrefs.getBoolean("device_registered", false))

        reply("request-onboarding-token", 201, """{"message":"ok","token":"ot-1","expires_at":"x","expires_in_days":7}""")
        reply("register", 422)
        assertEquals(AuthResult.Error(422, "m422"), authenticate())

        // 409 at registration counts as registered, so the next launch goes straight to the challenge.
        reply("register", 409)
        assertTrue(authenticate() is AuthResult.Success)
        assertTrue(authPrefs.getBoolean("device_registered", false))
        // After this, the map holds only the requests of the next launch.
        bodies.clear()
        assertTrue(authenticate() is AuthResult.Success)
        assertFalse("request-onboarding-token" in bodies)
    }

    @Test
    fun onboarding409MarksTheDeviceRegistered() {
        reply("request-onboarding-token", 409)
        assertTrue(authenticate() is AuthResult.Success)
        // After a 409 at onboarding the register step is never called.
        assertFalse("register" in bodies)
        assertTrue(authPrefs.getBoolean("device_registered", false))
    }

    @Test
    fun challenge404ClearsOnlyTheRegistration() {
        assertTrue(authenticate() is AuthResult.Success)
        // Read after the first successful run so the check below can show the key pair survives
        // the 404.
        val publicKey = keyPrefs.getString("public_key_pem", null)
        reply("challenge", 404)

        assertEquals(AuthResult.Error(404, "Device not registered. Please restart the app."), authenticate())
        // Only the registration flag and device id go; the token and the key stay.
        assertFalse(authPrefs.contains("device_registered"))
        assertFalse(authPrefs.contains("device_id"))
        assertEquals("tok-1", authPrefs.getString("auth_token", null))
        assertEquals(publicKey, keyPrefs.getString("public_key_pem", null))
    }

    @Test
    fun otherChallengeStatuses() {
        reply("challenge", 428)
        assertTrue(authenticate() is AuthResult.DeviceNotLinked)
        reply("challenge", 423)
        // 423 keeps the body's message and its retry_after.
        assertEquals(AuthResult.DeviceLocked("m423", 30), authenticate())
        reply("challenge", 500)
        assertEquals(AuthResult.Error(500, "m500"), authenticate())
        // None of these challenge replies clear the registration.
        assertTrue(authPrefs.getBoolean("device_registered", false))
    }

    @Test
    fun authenticateStatuses() {
        reply("authenticate", 401)
        // 401, 409 and 404 carry fixed messages and ignore the body's text, while 403 and 423 take
        // the body's message.
        assertEquals(AuthResult.Error(401, "Invalid signature"), authenticate())
        reply("authenticate", 403, """{"message":"Subscription expired"}""")
        assertEquals(AuthResult.SubscriptionExpired("Subscription expired", null), authenticate())
        reply("authenticate", 409)
        assertEquals(AuthResult.Error(409, "Fingerprint mismatch"), authenticate())
        reply("authenticate", 423)
        assertEquals(AuthResult.DeviceLocked("m423", 30), authenticate())
        reply("authenticate", 428)
        assertTrue(authenticate() is AuthResult.DeviceNotLinked)
        reply("authenticate", 404)
        assertEquals(AuthResult.Error(404, "Device not registered"), authenticate())
        // Unlike the challenge step, none of these clear the registration.
        assertTrue(authPrefs.getBoolean("device_registered", false))
        // No run in this test succeeded, so no token was ever stored.
        assertFalse(authPrefs.contains("auth_token"))
    }
}
