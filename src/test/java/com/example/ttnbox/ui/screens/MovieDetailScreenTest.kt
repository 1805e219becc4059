/*
 * Robolectric Compose tests that host MovieDetailScreen in a small NavHost and check how it
 * fetches, shows, plays and toggles a movie in My List. Each test instance starts a backend, signs
 * in, and loads movie 401 through ApiService, so the screen sees the details the server returns.
 * open sets the content once and then navigates to the detail route, so the screen gets movieId as
 * an Int argument. The screen's callbacks write into the fields requested, selected and played,
 * and the assertions read those fields afterwards.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.signIn
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.MyListManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The qualifiers fix a 960x540 dp screen, so layout and focus behave the same on every run.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class MovieDetailScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Field initializers run top to bottom, so the backend is started before signIn and the API
     * calls below use it. JUnit makes a new instance for each test, so every test gets its own
     * backend, which stop shuts down.
     */
    private val backend = Backend.start(PaidBackend())
    private val token = signIn(context)
    private val api = NetworkManager.getRetrofit(context, "https://api.tvstream.example").create(ApiService::class.java)
    // Movie 401 as GET movies/{id} serves it.
    private val details = runBlocking { api.getMovieById("Bearer $token", 401).body()!!.data!! }

    private lateinit var nav: NavHostController
    /**
     * Compose state, so assigning a new movie during a test recomposes the screen with it, as the
     * subtitle test does before it navigates to 402.
     */
    private var selected by mutableStateOf<Movie?>(null)
    /**
     * Each id passed to onFetchMovieDetails is appended in call order, so an empty list means the
     * screen did not fetch.
     */
    private val requested = mutableListOf<Int>()
    /**
     * By default it calls onLoaded at once with the served details, like a fetch that succeeds;
     * the failed-fetch test swaps in a lambda that never calls back.
     */
    private var answer: (Int, (Movie) -> Unit) -> Unit = { _, onLoaded -> onLoaded(details) }
    private var played: Movie? = null

    @After
    fun stop() = backend.stop()

    /**
     * nav is reassigned inside setContent because rememberNavController only works in composition.
     * "home" is the start destination so Back has somewhere to return to, and the empty
     * MoviePlayer destination gives Play a target. A missing movieId argument falls back to 0.
     */
    private fun open(movieId: Int) {
        compose.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
                NavHost(nav, startDestination = "home") {
                    composable("home") {}
                    composable(
                        Screen.MovieDetail.route,
                        arguments = listOf(navArgument("movieId") { type = NavType.IntType })
                    ) { entry ->
                        MovieDetailScreen(
                            movieId = entry.arguments?.getInt("movieId") ?: 0,
                            movie = selected,
                            movies = emptyList(),
                            onFetchMovieDetails = { id, onLoaded -> requested += id; answer(id, onLoaded) },
                            onSelectMovie = { selected = it },
                            onPlayMovie = { movie, onUrl -> played = movie; onUrl("https://stream.tvstream.example/401.m3u8") },
                            navController = nav
                        )
                    }
                    composable(Screen.MoviePlayer.route) {}
                }
            }
        }
        // navigate runs only after the first composition has set the graph on nav; waitForIdle
        // then lets the screen compose and ask for its details.
        compose.runOnIdle { nav.navigate(Screen.MovieDetail.createRoute(movieId)) }
        compose.waitForIdle()
    }

    @Test
    fun fetchesAMovieItLacksAndPlaysItWithItsSubtitles() {
        open(401)

        compose.onNodeWithText("THE QUIET ORCHARD").assertExists()
        assertEquals(listOf(401), requested)
        // Play takes the focus once the page has settled; the remote's centre key plays.
        compose.mainClock.advanceTimeBy(1000)
        // Key input sent to the root is delivered to whichever node holds focus, so this only
        // plays if Play took focus after the clock advance.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        compose.waitForIdle()
        assertEquals(details, played)
        assertEquals(Screen.MoviePlayer.route, nav.currentDestination?.route)
        // The player's subtitlesJson argument is expected as key=value pairs joined by ";"; for
        // example, a map {en=a, fr=b} gives "en=a;fr=b".
        assertEquals(
            details.subtitles!!.entries.joinToString(";") { "${it.key}=${it.value}" },
            nav.currentBackStackEntry?.arguments?.getString("subtitlesJson")
        )
    }

    @Test
    fun aSelectedMovieIsFetchedOnlyWhenItLacksSubtitles() {
        // A preselected movie that already has subtitles gives no fetch, so requested stays empty.
        selected = details
        open(401)
        compose.onNodeWithText("THE QUIET ORCHARD").assertExists()
        assertEquals(emptyList<Int>(), requested)

        // Same movie under id 402 with subtitles removed: the test expects a fetch of 402, which
        // shows the screen fetches based on whether subtitles are present, not merely on whether a
        // movie is selected.
        selected = details.copy(id = 402, subtitles = null)
        compose.runOnIdle { nav.navigate(Screen.MovieDetail.createRoute(402)) }
        compose.waitForIdle()
        assertEquals(listOf(402), requested)
    }

    @Test
    fun aFailedFetchLeavesThePageEmpty() {
        // onLoaded is never invoked, so the screen never receives a movie, and neither the play
        // button nor a play call can appear.
        answer = { _, _ -> }
        open(401)

        assertEquals(listOf(401), requested)
        compose.onNodeWithText("▶ PLAY NOW").assertDoesNotExist()
        assertEquals(null, played)
    }

    @Test
    fun myListTogglesOnTheServerAndBackReturns() {
        // commit writes synchronously, so the token is already stored when
        // MyListManager.initialize runs on the next line.
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("auth_token", token).commit()
        MyListManager.initialize(context)
        // The subscriber's list holds 401 on the server.
        compose.waitUntil(10_000) { MyListManager.myListIds.value == setOf(401) }
        selected = details
        open(401)
        compose.onNodeWithText("In My List").assertExists()

        compose.onNodeWithText("In My List").performClick()
        // Waiting for loadingIds to empty as well means the toggle has finished before the server
        // list is read below.
        compose.waitUntil(10_000) { MyListManager.myListIds.value.isEmpty() && MyListManager.loadingIds.value.isEmpty() }
        compose.onNodeWithText("My List").assertExists()
        // The removal is checked on the server through the API, not only in the local set.
        assertEquals(emptyList<Movie>(), runBlocking { api.getMyListMovies("Bearer $token").body()!!.movies })

        // Back pops the detail entry and returns to the "home" start destination.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals("home", nav.currentDestination?.route)
    }
}
