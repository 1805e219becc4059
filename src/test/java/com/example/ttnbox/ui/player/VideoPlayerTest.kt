/*
 * Checks VideoPlayer against a started PaidBackend. One test plays a signed live channel URL and
 * inspects the reported PlayerState sequence and the backend's requests; the other alters the
 * URL's signature and expects the onError message on screen. channelStreamUrl starts the given
 * backend, signs in and asks generate-stream for channel 101, so the backend passed in is the one
 * whose requests are read afterwards.
 */
package com.example.ttnbox.ui.player

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.registerRobolectricCodecs
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.signIn
import com.example.ttnbox.ui.theme.TTNBoxTheme
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // A live channel's signed HLS URL, as generate-stream hands it out
    private fun channelStreamUrl(backend: Backend): String {
        Backend.start(backend)
        val token = signIn(context)
        val api = NetworkManager.getRetrofit(context, "https://api.tvstream.example").create(ApiService::class.java)
        // The double bangs fail the test at once if no stream URL comes back.
        return runBlocking { api.generateStream("Bearer $token", mapOf("channel_id" to 101)).body()!!.stream_url!! }
    }

    // Lets the player's threads and the main looper run, the clock moving on, until the condition holds
    private fun waitFor(condition: () -> Boolean) = composeRule.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    @Test
    fun handsTheStreamUrlToExoPlayer() {
        val backend = PaidBackend()
        val url = channelStreamUrl(backend)
        // Registered before setContent, where the player is created.
        registerRobolectricCodecs()

        val states = mutableListOf<PlayerState>()
        composeRule.setContent {
            TTNBoxTheme { VideoPlayer(url, channelName = "Harbor News 24", onPlayerStateChange = { states += it }) }
        }

        waitFor { PlayerState.Playing in states }
        // Loading is always the first state reported, before Playing.
        assertEquals(PlayerState.Loading, states.first())
        // A recorded GET must match the URL's path without its scheme and query, showing the
        // player fetched the exact URL it was given; a .ts? request shows it went on to segments.
        assertTrue(backend.requests.any { it.startsWith("GET " + url.substringAfter("://").substringBefore("?")) })
        assertTrue(backend.requests.any { it.contains(".ts?") })
    }

    @Test
    fun showsTheErrorOverlayWhenTheUrlFails() {
        // A stream URL whose signature no longer matches: the stand-in refuses it
        val url = channelStreamUrl(PaidBackend()).replace("sig=", "sig=x")
        val errors = mutableListOf<String>()
        composeRule.setContent {
            TTNBoxTheme { VideoPlayer(url, onError = { errors += it }) }
        }

        waitFor { errors.isNotEmpty() }
        // single() also requires that exactly one error was reported, and its text must appear on
        // screen.
        composeRule.onNodeWithText(errors.single()).assertExists()
    }
}
