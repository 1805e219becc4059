/*
 * Compose tests for MoviesScreen on a 960x540 dp screen, run both with served data and with none.
 * served starts a backend only when a test needs one, signs in, and returns the movies page paired
 * with movie 401. show hosts the screen as the NavHost start destination, with empty detail and
 * player destinations for it to navigate to. The screen's callbacks record into fields that the
 * assertions read.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.signIn
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class MoviesScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Nullable because the no-data test never calls served; stop shuts down a backend only if one
     * was started.
     */
    private var backend: Backend? = null
    private lateinit var nav: NavHostController
    /**
     * Page numbers passed to onFetchMovies, in call order; pageLoads counts onLoadPage calls
     * separately.
     */
    private val fetchedPages = mutableListOf<Int>()
    private var pageLoads = 0
    private var selected: Movie? = null
    private var played: Movie? = null

    @After
    fun stop() {
        backend?.stop()
    }

    /** The movies page and movie 401 as the backend stand-in serves them. */
    private fun served(): Pair<HomePageResponse, Movie> = runBlocking {
        // Everything runs inside runBlocking, so both responses are in hand before the test builds
        // any UI.
        backend = Backend.start(PaidBackend())
        val bearer = "Bearer " + signIn(context)
        val api = NetworkManager.getRetrofit(context, "https://api.tvstream.example").create(ApiService::class.java)
        // The !! make the test fail at once if either response comes back without a body.
        api.getMoviesPage(bearer).body()!! to api.getMovieById(bearer, 401).body()!!.data!!
    }

    private fun show(movies: List<Movie>, pageData: HomePageResponse?, grids: List<ContentGrid>) {
        compose.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
                // The screen is the start destination, so no navigate step is needed before
                // asserting.
                NavHost(nav, startDestination = Screen.Movies.route) {
                    composable(Screen.Movies.route) {
                        MoviesScreen(
                            movies = movies,
                            pageData = pageData,
                            contentGrids = grids,
                            onFetchMovies = { fetchedPages += it },
                            onLoadPage = { pageLoads++ },
                            onSelectMovie = { selected = it },
                            navController = nav,
                            onPlayMovie = { movie, onUrl -> played = movie; onUrl("https://stream.tvstream.example/401.m3u8") }
                        )
                    }
                    composable(Screen.MovieDetail.route) {}
                    composable(Screen.MoviePlayer.route) {}
                }
            }
        }
    }

    @Test
    fun showsTheApiHeroAndRowsAndOpensTheClickedMoviesDetail() {
        val (page, movie) = served()
        // A grid that came with null items is left out.
        val empty = Gson().fromJson("""{"id":"x","title":"Empty Shelf","items":null}""", ContentGrid::class.java)
        show(listOf(movie), page, page.grids!! + empty)

        compose.onNodeWithText("THE QUIET ORCHARD").assertExists()
        compose.onNodeWithText("New Releases").assertExists()
        compose.onNodeWithText("Empty Shelf").assertDoesNotExist()
        // The built-in rows that the no-data test shows do not appear once API rows are given.
        compose.onNodeWithText("Trending Now").assertDoesNotExist()
        assertEquals(1, pageLoads)
        // Movies are already supplied, so the screen asks for the page once and requests no movie
        // pages.
        assertEquals(emptyList<Int>(), fetchedPages)

        // A row item from the served grids; the click is expected to select movie 402 and open its
        // detail.
        compose.onNodeWithText("Signal Lost").performClick()
        compose.waitForIdle()
        assertEquals(402, selected?.id)
        assertEquals(Screen.MovieDetail.route, nav.currentDestination?.route)
        // The detail destination here declares no argument types, so movieId is read back as the
        // string "402".
        assertEquals("402", nav.currentBackStackEntry?.arguments?.getString("movieId"))
    }

    @Test
    fun heroPlayPlaysTheHerosMovieWithItsSubtitles() {
        val (page, movie) = served()
        show(listOf(movie), page, page.grids!!)

        compose.onNodeWithText("Play Movie").performClick()
        compose.waitForIdle()
        assertEquals(movie, played)
        assertEquals(Screen.MoviePlayer.route, nav.currentDestination?.route)
        val args = nav.currentBackStackEntry?.arguments!!
        // Player arguments are read as strings because the player destination declares no types.
        assertEquals("401", args.getString("contentId"))
        assertEquals(movie.subtitles!!.entries.joinToString(";") { "${it.key}=${it.value}" }, args.getString("subtitlesJson"))
    }

    @Test
    fun withoutApiDataShowsTheBuiltInRowsAndFetchesTheFirstPage() {
        // No movies, no page data and no grids, which is the case that makes the screen fall back
        // to its built-in rows.
        show(emptyList(), null, emptyList())

        compose.onNodeWithText("Parthiban", substring = true).assertExists()
        compose.onNodeWithText("Trending Now").assertExists()
        compose.onNodeWithText("Tamil Blockbusters").assertExists()
        assertEquals(1, pageLoads)
        // With no movies supplied, the screen loads the page once and also fetches movie page 1.
        assertEquals(listOf(1), fetchedPages)
    }
}
