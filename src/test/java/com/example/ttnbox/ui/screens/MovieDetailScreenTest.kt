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
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.MovieDetailsResponse
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.MyListManager
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class MovieDetailScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    // The data of a GET movies/{id} reply.
    private val details = Gson().fromJson(
        """{"success":true,"data":{"id":401,"name":"Harbor Lights","description":"A keeper's last winter.",
           "year":2023,"poster":"p.png","director":"","actors":"","duration":112,
           "subtitles":{"en":"https://img.tvstream.example/401.en.vtt"}}}""",
        MovieDetailsResponse::class.java
    ).data!!

    private lateinit var nav: NavHostController
    private var selected by mutableStateOf<Movie?>(null)
    private val requested = mutableListOf<Int>()
    private var answer: (Int, (Movie) -> Unit) -> Unit = { _, onLoaded -> onLoaded(details) }
    private var played: Movie? = null
    private val server = MockWebServer()

    @Before
    fun setUp() = offlineImages()

    @After
    fun tearDown() {
        server.shutdown()
        for (name in listOf("context", "apiService")) {
            MyListManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(MyListManager, null)
        }
    }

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
        compose.runOnIdle { nav.navigate(Screen.MovieDetail.createRoute(movieId)) }
        compose.waitForIdle()
    }

    @Test
    fun fetchesAMovieItLacksAndPlaysItWithItsSubtitles() {
        open(401)

        compose.onNodeWithText("HARBOR LIGHTS").assertExists()
        assertEquals(listOf(401), requested)
        // Play takes the focus once the page has settled; the remote's centre key plays.
        compose.mainClock.advanceTimeBy(1000)
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        compose.waitForIdle()
        assertEquals(details, played)
        assertEquals(Screen.MoviePlayer.route, nav.currentDestination?.route)
        assertEquals("en=https://img.tvstream.example/401.en.vtt", nav.currentBackStackEntry?.arguments?.getString("subtitlesJson"))
    }

    @Test
    fun aSelectedMovieIsFetchedOnlyWhenItLacksSubtitles() {
        selected = details
        open(401)
        compose.onNodeWithText("HARBOR LIGHTS").assertExists()
        assertEquals(emptyList<Int>(), requested)

        selected = details.copy(id = 402, subtitles = null)
        compose.runOnIdle { nav.navigate(Screen.MovieDetail.createRoute(402)) }
        compose.waitForIdle()
        assertEquals(listOf(402), requested)
    }

    @Test
    fun aFailedFetchLeavesThePageEmpty() {
        answer = { _, _ -> }
        open(401)

        assertEquals(listOf(401), requested)
        compose.onNodeWithText("▶ PLAY NOW").assertDoesNotExist()
        assertEquals(null, played)
    }

    @Test
    fun myListTogglesOnTheServerAndBackReturns() {
        // MyListManager talks to this server (the backend stand-in is not in the build yet).
        server.enqueue(MockResponse().setResponseCode(201).setBody("""{"id":401}"""))
        server.start()
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("auth_token", "tok").commit()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        for ((name, value) in listOf("context" to context, "apiService" to api)) {
            MyListManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(MyListManager, value)
        }
        selected = details
        open(401)

        compose.onNodeWithText("My List").performClick()
        compose.waitUntil(5_000) { 401 in MyListManager.myListIds.value }
        compose.onNodeWithText("In My List").assertExists()
        val request = server.takeRequest()
        assertEquals("POST /api/v1/subscriber/my-list/movies", "${request.method} ${request.path}")
        assertEquals("""{"movie_id":401}""", request.body.readUtf8())

        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals("home", nav.currentDestination?.route)
    }
}
