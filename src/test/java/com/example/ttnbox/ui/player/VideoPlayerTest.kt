package com.example.ttnbox.ui.player

import android.media.MediaFormat
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.example.ttnbox.ui.theme.TTNBoxTheme
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    // Lets the player's threads and the main looper run, the clock moving on, until the condition holds
    private fun waitFor(condition: () -> Boolean) = composeRule.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    @Test
    fun handsTheStreamUrlToExoPlayer() {
        // A one-segment HLS stream of a 2 s silent AAC clip, from this machine
        val clip = javaClass.getResourceAsStream("clip.ts")!!.readBytes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/live/index.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\n0.ts\n#EXT-X-ENDLIST\n"
                )
                "/live/0.ts" -> MockResponse().setBody(Buffer().write(clip))
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The host's AAC decoder: Robolectric's codec, passing the samples through
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1))
                    .build()
            ).build()
        )
        ShadowMediaCodec.addDecoder("test.aac.decoder", ShadowMediaCodec.CodecConfig(1024, 4096) { input, output -> output.put(input) })

        val states = mutableListOf<PlayerState>()
        val url = server.url("/live/index.m3u8").toString()
        composeRule.setContent {
            TTNBoxTheme { VideoPlayer(url, channelName = "News 24", onPlayerStateChange = { states += it }) }
        }

        waitFor { PlayerState.Playing in states }
        assertEquals("/live/index.m3u8", server.takeRequest().path)
        assertEquals(PlayerState.Loading, states.first())
    }

    @Test
    fun showsTheErrorOverlayWhenTheUrlFails() {
        // Nothing listens on port 1
        val errors = mutableListOf<String>()
        composeRule.setContent {
            TTNBoxTheme { VideoPlayer("http://127.0.0.1:1/live/index.m3u8", onError = { errors += it }) }
        }

        waitFor { errors.isNotEmpty() }
        composeRule.onNodeWithText(errors.single()).assertExists()
    }
}
