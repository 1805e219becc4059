/*
 * Runs MoviePlayerScreen end to end on Robolectric against a started PaidBackend. Each test signs
 * in, fetches catalog data and a signed stream URL through ApiService, then navigates a small
 * NavHost from home to the player route and works with the ExoPlayer found in the view tree.
 * Assertions read the player's state, the backend's recorded requests and metrics posts, and
 * WatchProgressManager. setUp starts the backend before signing in and initializing
 * MetricsManager, and tearDown cleans MetricsManager up after every test.
 */
package com.example.ttnbox.ui.player

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.core.view.children
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import androidx.tv.material3.Text
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.registerRobolectricCodecs
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.MetricsManager
import com.example.ttnbox.utils.WatchProgressManager
import com.example.ttnbox.utils.signInAsTheApp
import com.example.ttnbox.utils.waitFor as waitForOtherThreads
import com.google.gson.JsonObject
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp") // a 1080p TV screen
class MoviePlayerScreenTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Kept so tests can read the requests and metrics it has recorded.
     */
    private lateinit var backend: Backend
    private lateinit var api: ApiService
    private lateinit var token: String
    private lateinit var navController: NavHostController

    @Before
    fun setUp() {
        backend = Backend.start(PaidBackend())
        // Stored with its Bearer prefix, so each api call passes it unchanged.
        token = "Bearer " + signInAsTheApp(context).token
        api = NetworkManager.getRetrofit(context, "https://api.tvstream.example").create(ApiService::class.java)
        MetricsManager.initialize(context)
        registerRobolectricCodecs()
    }

    @After
    fun tearDown() = MetricsManager.cleanup()

    // The player route as AppNavHost declares it, behind a start destination to leave to
    private fun showPlayer(
        route: String,
        episodes: List<SeriesEpisode> = emptyList(),
        seriesName: String? = null,
        episodeIndex: Int = 0,
        onPlayEpisode: (SeriesEpisode, (String) -> Unit) -> Unit = { _, _ -> }
    ) {
        // The controller is captured from inside composition so tests can navigate and inspect the
        // back stack from outside it.
        composeRule.setContent {
            val nav = rememberNavController().also { navController = it }
            // The queue, index and name start from the parameters and are replaced through
            // onEpisodesChanged, so an episode switch recomposes the screen with the new position.
            var queue by remember { mutableStateOf(episodes) }
            var index by remember { mutableIntStateOf(episodeIndex) }
            var name by remember { mutableStateOf(seriesName) }
            TTNBoxTheme {
                NavHost(nav, startDestination = "home") {
                    composable("home") { Text("Home") }
                    composable(
                        Screen.MoviePlayer.route,
                        listOf(
                            navArgument("streamUrl") { type = NavType.StringType },
                            navArgument("title") { type = NavType.StringType },
                            navArgument("posterUrl") { type = NavType.StringType; defaultValue = "" },
                            navArgument("subtitlesJson") { type = NavType.StringType; defaultValue = "" },
                            navArgument("contentId") { type = NavType.IntType; defaultValue = 0 },
                            navArgument("contentType") { type = NavType.StringType; defaultValue = "movie" },
                            navArgument("initialPosition") { type = NavType.LongType; defaultValue = 0L }
                        )
                    ) { entry ->
                        val arguments = entry.arguments
                        // Arguments are read under the same names as the navArgument list; a
                        // missing bundle falls back to an empty string, 0, "movie" or 0L.
                        MoviePlayerScreen(
                            streamUrl = arguments?.getString("streamUrl").orEmpty(),
                            title = arguments?.getString("title").orEmpty(),
                            posterUrl = arguments?.getString("posterUrl").orEmpty(),
                            subtitlesJson = arguments?.getString("subtitlesJson").orEmpty(),
                            contentId = arguments?.getInt("contentId") ?: 0,
                            contentType = arguments?.getString("contentType") ?: "movie",
                            initialPosition = arguments?.getLong("initialPosition") ?: 0L,
                            episodes = queue,
                            episodeIndex = index,
                            seriesName = name,
                            onEpisodesChanged = { e, i, n -> queue = e; index = i; name = n },
                            navController = nav,
                            onPlayEpisode = onPlayEpisode
                        )
                    }
                }
            }
        }
        // Navigating after the first composition leaves home beneath the player, which the Back
        // and episode tests check against.
        composeRule.runOnIdle { navController.navigate(route) }
    }

    // Movie 401 from the catalog, with its signed stream, from the given position
    private fun showMovie(initialPosition: Long, streamUrl: (String) -> String = { it }) {
        // The double bangs make the test fail at once if the backend has no movie 401 or no stream
        // for it.
        val movie = runBlocking { api.getMovieById(token, 401).body()!!.data!! }
        val url = runBlocking { api.getMovieStream(token, mapOf("id" to 401)).body()!!.stream_url!! }
        // The streamUrl lambda lets a test alter the signed URL before it goes into the route, as
        // the error test does.
        showPlayer(Screen.MoviePlayer.createRoute(streamUrl(url), movie.name, movie.poster, movie.subtitles, movie.id, "movie", initialPosition))
    }

    // The screen's PlayerView and its ExoPlayer, once the route shows
    private fun playerView(): PlayerView? {
        // A depth-first search of the decor view returns the first PlayerView found, or null
        // before one is attached.
        fun find(view: View): PlayerView? = view as? PlayerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        return find(composeRule.activity.window.decorView)
    }

    private fun player(): Player? = playerView()?.player

    // Lets the player's threads and the main looper run, the clock moving on, until the condition holds
    private fun waitFor(condition: () -> Boolean) = composeRule.waitUntil(30_000) {
        // Each check idles the main looper by 100 ms of virtual time so the player's main-thread
        // callbacks can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /**
     * Keeps the viewing object of each metrics post with the given action; mapNotNull drops posts
     * that have no viewing.
     */
    private fun viewings(action: String): List<JsonObject> = backend.metrics
        .mapNotNull { it.getAsJsonObject("metrics").getAsJsonObject("viewing") }
        .filter { it["action"].asString == action }

    @Test
    fun playsTheStreamFromTheStartPositionAndStartsTheViewing() {
        showMovie(initialPosition = 2000)

        waitFor { player()?.isPlaying == true }
        // Playback began at 2000 ms, so the position is at or past it once playing.
        assertTrue(player()!!.currentPosition >= 2000)
        composeRule.onNodeWithText("The Quiet Orchard").assertExists()
        // The second 2 s segment is where 2 s lies; the first is never fetched
        assertTrue(backend.requests.any { it.contains("/hls/movie/401/1.ts?") })
        assertFalse(backend.requests.any { it.contains("/hls/movie/401/0.ts?") })
        // The route's subtitles come along as text tracks, off until one is picked
        val textLanguages = player()!!.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }.map { it.getTrackFormat(0).language }
        assertTrue(textLanguages.containsAll(listOf("en", "es")))
        assertFalse(backend.requests.any { it.contains("/subtitles/") })
        // The start viewing is posted asynchronously, so it is waited for rather than checked
        // once.
        waitFor { viewings("start").any { it["content_id"].asInt == 401 && it["content_type"].asString == "movie" } }
    }

    @Test
    fun playPauseSeekAndTheRemoteKeysChangeThePlayer() {
        showMovie(initialPosition = 3000)
        waitFor { player()?.isPlaying == true }

        // MediaPlayPause pauses the playing player.
        composeRule.onRoot().performKeyInput { pressKey(Key.MediaPlayPause) }
        waitFor { player()?.isPlaying == false }
        // Without input the controls hide; the first key brings them back
        waitFor { composeRule.onAllNodesWithText("Play").fetchSemanticsNodes().isEmpty() }
        composeRule.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        // Ten seconds back from 3 s stops at the start
        composeRule.onNodeWithText("-10s").performClick()
        // 3000 - 10000 is -7000, clamped to 0; anything under 1000 ms is accepted.
        waitFor { player()!!.currentPosition < 1000 }
        // With the player paused the button reads Play, and after playing resumes it reads Pause.
        composeRule.onNodeWithText("Play").performClick()
        waitFor { player()?.isPlaying == true }
        composeRule.onNodeWithText("Pause").assertExists()
    }

    @Test
    fun leavingSavesThePositionForContinueWatchingAndEndsTheViewing() {
        showMovie(initialPosition = 2000)
        waitFor { player()?.isPlaying == true }
        // Paused, so the clip stays short of its end however long this machine takes to leave
        composeRule.runOnIdle { player()!!.pause() }
        // Waits on other threads until a viewing id exists, so the later end event can be matched
        // against it.
        waitForOtherThreads { MetricsManager.getViewingId() != null }
        val viewingId = MetricsManager.getViewingId()

        // Back leaves the player route for home; the screen then saves progress and ends the
        // viewing.
        composeRule.onNodeWithText("Back").performClick()

        waitFor { navController.currentDestination?.route == "home" }
        // Continue Watching lists what the player saved
        var progress: WatchProgress? = null
        // Polled, because the save may finish after navigation has completed.
        waitFor {
            progress = runBlocking { WatchProgressManager.getContinueWatching(context) }.firstOrNull { it.contentId == 401 }
            progress != null
        }
        assertEquals("movie", progress!!.contentType)
        assertEquals("The Quiet Orchard", progress!!.title)
        // Playback ran from 2000 ms before the pause, so the saved position is at least that.
        assertTrue(progress!!.position >= 2000)
        waitFor { viewings("end").any { it["viewing_id"].asInt == viewingId } }
    }

    @Test
    fun playingToTheEndMarksItCompleted() {
        // Starting 4000 ms in, the waits follow the order of events: the ended state, then
        // completion in saved progress, then an end viewing.
        showMovie(initialPosition = 4000)

        waitFor { player()?.playbackState == Player.STATE_ENDED }
        waitFor { runBlocking { WatchProgressManager.getProgress(context, 401, "movie") }?.isCompleted == true }
        waitFor { viewings("end").isNotEmpty() }
    }

    @Test
    fun speedSubtitlesAndAspectRatioFromTheControls() {
        showMovie(initialPosition = 0)

        // One click moves the speed from 1.0x to 1.25x.
        composeRule.onNodeWithText("Speed 1.0x").performClick()
        waitFor { player()?.playbackParameters?.speed == 1.25f }
        composeRule.onNodeWithText("Subtitles").performClick()
        // The check mark shows that subtitles start switched off.
        composeRule.onNodeWithText("✓ Off").assertExists()
        composeRule.onNodeWithText("es").performClick()
        // The picked language's subtitles load
        waitFor { backend.requests.any { it.contains("/subtitles/movie/401/es.vtt") } }
        // Only the picked language is fetched; English stays unloaded.
        assertFalse(backend.requests.any { it.contains("/subtitles/movie/401/en.vtt") })
        composeRule.onNodeWithText("Aspect Fit").performClick()
        // The aspect label names the current mode; choosing Zoom changes both the label and the
        // PlayerView's resize mode.
        composeRule.onNodeWithText("Zoom").performClick()
        composeRule.onNodeWithText("Aspect Zoom").assertExists()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView()!!.resizeMode)
    }

    @Test
    fun nextEpisodeAndTheEpisodeListAskForThatEpisodesStreamAndReplaceTheRoute() {
        // Series 501's first season gives the episodes. streamOf performs the app's episode stream
        // request, and the onPlayEpisode lambda below records each requested id and passes the URL
        // back through the callback.
        val series = runBlocking { api.getSeriesDetails(token, 501).body()!!.data!! }
        val episodes = series.seasons!!.first().episodes!!
        fun streamOf(episode: SeriesEpisode) =
            runBlocking { api.generateEpisodeStream(token, mapOf("episode_id" to episode.id)).body()!!.stream_url!! }
        val asked = mutableListOf<Int>()
        val first = episodes[0]
        showPlayer(
            Screen.MoviePlayer.createRoute(streamOf(first), series.name + " - " + first.displayTitle, first.thumbnail, first.subtitlesMap, first.id, "episode"),
            episodes, series.name
        ) { episode, onStreamUrl -> asked += episode.id; onStreamUrl(streamOf(episode)) }

        // The first episode has none before it: that button seeks back instead
        composeRule.onNodeWithText("-5 min").assertExists()
        // Next asks for episode 6002 through onPlayEpisode, and the screen replaces its route with
        // the returned stream, so home stays directly beneath it.
        composeRule.onNodeWithText("Next").performClick()
        waitFor { navController.currentBackStackEntry?.arguments?.getString("streamUrl").orEmpty().contains("/hls/episode/6002/") }
        assertEquals(listOf(6002), asked)
        composeRule.onNodeWithText("Lighthouse Keepers - E2. Fog Bank").assertExists()
        assertEquals("home", navController.previousBackStackEntry?.destination?.route)

        // From the second episode on, a Previous button takes the place of the seek.
        composeRule.onNodeWithText("Previous").assertExists()
        composeRule.onNodeWithText("Episodes").performClick()
        // Choosing from the Episodes list goes through the same onPlayEpisode path as Next.
        composeRule.onNodeWithText("3. The Relief Boat").performClick()
        waitFor { navController.currentBackStackEntry?.arguments?.getString("streamUrl").orEmpty().contains("/hls/episode/6003/") }
        assertEquals(listOf(6002, 6003), asked)
        assertEquals("home", navController.previousBackStackEntry?.destination?.route)
    }

    @Test
    fun theEpisodeListOpensOnTheCurrentEpisodeFarDownTheSeason() {
        val series = runBlocking { api.getSeriesDetails(token, 501).body()!!.data!! }
        val first = series.seasons!!.first().episodes!!.first()
        // A season of 20 episodes, the 16th playing: its row lies below the panel's first rows
        val season = List(20) { i -> first.copy(id = 7001 + i, episodeNumber = i + 1, name = "Part ${i + 1}") }
        val url = runBlocking { api.generateEpisodeStream(token, mapOf("episode_id" to first.id)).body()!!.stream_url!! }
        // episodeIndex 15 is the 16th item, id 7016; the route carries the first episode's stream
        // URL.
        showPlayer(Screen.MoviePlayer.createRoute(url, series.name + " - Part 16", null, null, 7016, "episode"), season, series.name, 15)

        composeRule.onNodeWithText("Episodes").performClick()
        // On opening, the list focuses the row of the playing episode.
        composeRule.onNodeWithText("16. Part 16").assertIsFocused()
    }

    @Test
    fun anUnreachableStreamIsReportedAsAPlaybackErrorAndNotRestarted() {
        // A stream URL whose signature no longer matches: the stand-in refuses it
        showMovie(initialPosition = 0) { it.replace("sig=", "sig=x") }
        // Counts playlist requests, so any reload after the error would show as an increase.
        val playlistLoads = { backend.requests.count { it.contains("/hls/movie/401/index.m3u8") } }

        // Waits until an error event with this code appears in the metrics posts.
        waitFor { errors().any { it["error_code"].asString == "PLAYBACK_2004" } }
        val loadsAtTheError = playlistLoads()
        // Five more seconds on both clocks
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            composeRule.mainClock.advanceTimeBy(100)
        }
        // No further playlist loads and an idle player together show it was not prepared again
        // after the error.
        assertEquals(loadsAtTheError, playlistLoads())
        assertEquals(Player.STATE_IDLE, player()!!.playbackState)
    }

    /**
     * Flattens the events arrays of all metrics posts and keeps the event_data of those whose
     * event_type is error.
     */
    private fun errors(): List<JsonObject> = backend.metrics
        .mapNotNull { it.getAsJsonObject("metrics").getAsJsonArray("events") }
        .flatMap { events -> events.map { it.asJsonObject } }
        .filter { it["event_type"].asString == "error" }
        .map { it.getAsJsonObject("event_data") }
}
