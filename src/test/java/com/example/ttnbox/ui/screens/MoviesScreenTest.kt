package com.example.ttnbox.ui.screens

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Images go nowhere in tests: every image request fails before it leaves the process. */
internal fun offlineImages() = Coil.setImageLoader(
    ImageLoader.Builder(ApplicationProvider.getApplicationContext())
        .okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build())
        .build()
)

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class MoviesScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val gson = Gson()
    // The movies-page reply: a hero whose content_id names movie 401, a grid of two movies and a
    // grid the server sent with null items.
    private val page = gson.fromJson(
        """{"hero":{"type":"single","items":[{"id":7,"title":"Harbor Lights","content_type":"movie",
           "content_id":401,"description":"A keeper's last winter.","imdb_rating":"7.9"}]},
           "grids":[{"id":"g1","title":"New Arrivals","type":"movie","items":[
             {"id":401,"title":"Harbor Lights","year":2023,"imdb_rating":7.9},
             {"id":402,"name":"Quiet Valley","year":2021}]},
             {"id":"g2","title":"Empty Shelf","type":"movie","items":null}]}""",
        HomePageResponse::class.java
    )
    private val movies = listOf(
        gson.fromJson(
            """{"id":401,"name":"Harbor Lights","poster":"p.png","director":"","actors":"",
               "subtitles":{"en":"https://img.tvstream.example/401.en.vtt"}}""",
            Movie::class.java
        )
    )

    private lateinit var nav: NavHostController
    private val fetchedPages = mutableListOf<Int>()
    private var pageLoads = 0
    private var selected: Movie? = null
    private var played: Movie? = null

    @Before
    fun setUp() = offlineImages()

    private fun show(movies: List<Movie>, pageData: HomePageResponse?, grids: List<ContentGrid>) {
        compose.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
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
        show(movies, page, page.grids!!)

        compose.onNodeWithText("HARBOR LIGHTS").assertExists()
        compose.onNodeWithText("New Arrivals").assertExists()
        // A grid whose items are null is left out; the built-in rows are not drawn.
        compose.onNodeWithText("Empty Shelf").assertDoesNotExist()
        compose.onNodeWithText("Trending Now").assertDoesNotExist()
        assertEquals(1, pageLoads)
        assertEquals(emptyList<Int>(), fetchedPages)

        compose.onNodeWithText("Quiet Valley").performClick()
        compose.waitForIdle()
        assertEquals(402, selected?.id)
        assertEquals(Screen.MovieDetail.route, nav.currentDestination?.route)
        assertEquals("402", nav.currentBackStackEntry?.arguments?.getString("movieId"))
    }

    @Test
    fun heroPlayPlaysTheHerosMovieWithItsSubtitles() {
        show(movies, page, page.grids!!)

        compose.onNodeWithText("Play Movie").performClick()
        compose.waitForIdle()
        assertEquals(movies[0], played)
        assertEquals(Screen.MoviePlayer.route, nav.currentDestination?.route)
        val args = nav.currentBackStackEntry?.arguments!!
        assertEquals("401", args.getString("contentId"))
        assertEquals("en=https://img.tvstream.example/401.en.vtt", args.getString("subtitlesJson"))
    }

    @Test
    fun withoutApiDataShowsTheBuiltInRowsAndFetchesTheFirstPage() {
        show(emptyList(), null, emptyList())

        compose.onNodeWithText("Parthiban", substring = true).assertExists()
        compose.onNodeWithText("Trending Now").assertExists()
        compose.onNodeWithText("Tamil Blockbusters").assertExists()
        assertEquals(1, pageLoads)
        assertEquals(listOf(1), fetchedPages)
    }
}
