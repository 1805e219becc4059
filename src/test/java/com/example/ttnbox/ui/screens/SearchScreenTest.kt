/*
 * Compose tests for SearchScreen's on-screen keyboard, query filtering and result actions, on a
 * 1920x1080 dp screen. The fixtures are parsed with Gson from JSON shaped like the backend's
 * answers, and the series list is built directly. show navigates from Home to Search so Back has a
 * destination, and every screen callback appends to a list the tests read. The helpers find
 * keyboard keys as clickable nodes with an exact label, and type presses one key per character.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class SearchScreenTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val gson = Gson()

    // The shapes the backend answers with (GET channels, GET movies, the home page's grids).
    private val channels: List<ChannelResponse> = gson.fromJson(
        """[{"id":101,"name":"Ocean Road TV","source_url":"","logo":null,"language":"en","created_at":"","updated_at":"","category_id":1,"order_number":1},
            {"id":102,"name":"Sports One","source_url":"","logo":null,"language":"en","created_at":"","updated_at":"","category_id":2,"order_number":2}]""",
        object : TypeToken<List<ChannelResponse>>() {}.type
    )
    private val movies: List<Movie> = gson.fromJson(
        """[{"id":401,"name":"The Long Road","poster":"","director":"","actors":"","year":2020},
            {"id":402,"name":"Silent Harbor","poster":"","director":"","actors":"","year":2021}]""",
        object : TypeToken<List<Movie>>() {}.type
    )
    // A grid movie and a grid series that the loaded lists lack, a movie they hold, and a channel.
    private val grids: List<ContentGrid> = gson.fromJson(
        """[{"id":"popular","title":"Popular","type":"mixed","items":[
            {"id":403,"title":"Roadside Picnic","poster":"","content_type":"movie"},
            {"id":503,"name":"Back Roads","total_seasons":1},
            {"id":401,"title":"The Long Road","content_type":"movie"},
            {"id":101,"name":"Ocean Road TV","content_type":"channel"}]}]""",
        object : TypeToken<List<ContentGrid>>() {}.type
    )
    /**
     * Built with the constructor because no JSON is parsed for series; 501 matches "Road" and 502
     * does not.
     */
    private val series = listOf(
        Series(501, "Road Trip Diaries", null, null, 2021, null, 2, null),
        Series(502, "Kitchen Wars", null, null, 2022, null, 1, null)
    )

    /**
     * played logs (id, type) pairs. selected logs every movie passed to onSelectMovie, so a
     * placeholder and its fetched replacement both show up in order.
     */
    private val played = mutableListOf<Pair<Int, String>>()
    private val selected = mutableListOf<Movie>()
    private val seriesFetched = mutableListOf<Int>()
    /**
     * The onLoaded callback is kept with each id, so a test can finish a fetch by hand later.
     */
    private val movieFetches = mutableListOf<Pair<Int, (Movie) -> Unit>>()
    private lateinit var navController: NavHostController

    /**
     * Parameters default to the shared fixtures; the empty test overrides all four with empty
     * lists.
     */
    private fun show(
        channels: List<ChannelResponse> = this.channels,
        movies: List<Movie> = this.movies,
        series: List<Series> = this.series,
        grids: List<ContentGrid> = this.grids
    ) {
        composeRule.setContent {
            TTNBoxTheme {
                navController = rememberNavController()
                NavHost(navController, startDestination = Screen.Home.route) {
                    composable(Screen.Home.route) {}
                    composable(Screen.Search.route) {
                        SearchScreen(
                            channels = channels,
                            movies = movies,
                            seriesList = series,
                            contentGrids = grids,
                            onPlayContent = { id, type -> played += id to type },
                            navController = navController,
                            onSelectMovie = { selected += it },
                            onFetchSeriesDetails = { seriesFetched += it },
                            onFetchMovieDetails = { id, onLoaded -> movieFetches += id to onLoaded }
                        )
                    }
                    composable(Screen.MovieDetail.route) {}
                    composable(Screen.SeriesDetail.route) {}
                }
            }
        }
        // The navigation waits for the first composition, which sets the graph; after it Home sits
        // under Search on the back stack.
        composeRule.runOnIdle { navController.navigate(Screen.Search.route) }
        composeRule.waitForIdle()
    }

    /**
     * Requiring a click action leaves out plain text that shares a key's label. hasText matches
     * the whole text by default, so "A" does not match "Results for \"A\"".
     */
    private fun key(label: String): SemanticsNodeInteraction =
        composeRule.onNode(hasText(label) and hasClickAction())

    /**
     * Each character becomes a key label, so "LONG" clicks L, O, N, G. A space character would
     * look for a key labelled " ", so the tests press "SPACE" instead.
     */
    private fun type(text: String) = text.forEach { key(it.toString()).performClick() }

    private fun shown(text: String) = composeRule.onNodeWithText(text).assertExists()
    private fun gone(text: String) = composeRule.onNodeWithText(text).assertDoesNotExist()

    private fun route() = navController.currentBackStackEntry?.destination?.route

    private fun routeArg(name: String) = navController.currentBackStackEntry?.arguments?.getString(name)

    @Test
    fun typingNarrowsResultsToMatchingChannelsMoviesAndSeries() {
        show()
        // An empty query recommends everything loaded, grid items included.
        shown("Recommended")
        // Grid-only items such as "Roadside Picnic" and "Back Roads" are listed next to the loaded
        // channels, movies and series.
        listOf("Sports One", "Silent Harbor", "Kitchen Wars", "Roadside Picnic", "Back Roads").forEach(::shown)

        // Upper-case keys match titles in any case.
        type("ROAD")
        shown("Results for \"ROAD\"")
        // Every title containing "road" in any case matches, whether it is a channel, a loaded
        // movie, a loaded series or a grid item.
        listOf("Ocean Road TV", "The Long Road", "Roadside Picnic", "Road Trip Diaries", "Back Roads").forEach(::shown)
        // None of these titles contains "road", so all three drop out.
        listOf("Sports One", "Silent Harbor", "Kitchen Wars").forEach(::gone)
        shown("\uD83D\uDCFA Live Channels")
        shown("\uD83C\uDFAC Movies")
        shown("\uD83D\uDCFA Series")
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun remoteSpaceBackspaceAndClearEditTheQuery() {
        show()
        // The first key holds focus when the screen opens, so the remote's centre key types it.
        key("A").assertIsFocused().performKeyInput { pressKey(Key.DirectionCenter) }
        // The heading quotes the query as it stands after one key press.
        shown("Results for \"A\"")
        // Backspace removes the only character, and an empty query returns to the recommendations.
        key("⌫").performClick()
        shown("Recommended")

        type("LONG")
        key("SPACE").performClick()
        type("R")
        // "LONG R" keeps "The Long Road" and drops "Roadside Picnic", so the query is matched as
        // one phrase, space included, not word by word.
        shown("Results for \"LONG R\"")
        shown("The Long Road")
        gone("Roadside Picnic")
        key("⌫").performClick()
        // Only the "R" is removed; the trailing space stays in the query and is shown in the
        // heading.
        shown("Results for \"LONG \"")
        // CLEAR empties the whole query at once, which brings back the full recommendations, grid
        // items included.
        key("CLEAR").performClick()
        shown("Recommended")
        shown("Roadside Picnic")
    }

    @Test
    fun noMatchShowsNoResultsFound() {
        show()
        type("ZQ")
        shown("No Results Found")
        shown("No results for \"ZQ\"")
        // Section headings are expected to disappear when nothing matches.
        gone("\uD83C\uDFAC Movies")
    }

    @Test
    fun nothingLoadedShowsEmptyRecommendations() {
        // With nothing loaded, the recommendations heading still shows, next to the no-results
        // text for the empty query.
        show(channels = emptyList(), movies = emptyList(), series = emptyList(), grids = emptyList())
        shown("Recommended")
        shown("No results for \"\"")
    }

    @Test
    fun channelPlaysAndLoadedMovieAndSeriesOpenTheirDetail() {
        show()
        // A channel plays directly with type "channel" and is not selected.
        composeRule.onNodeWithText("Ocean Road TV").performClick()
        assertEquals(listOf(101 to "channel"), played)

        composeRule.onNodeWithText("The Long Road").performClick()
        composeRule.runOnIdle {
            assertEquals(listOf(401), selected.map { it.id })
            assertEquals(Screen.MovieDetail.route, route())
            assertEquals("401", routeArg("movieId"))
            // A movie already loaded is not fetched again.
            assertEquals(emptyList<Int>(), movieFetches.map { it.first })
            // Popping back returns to Search, so the next result can be clicked.
            navController.popBackStack()
        }

        composeRule.onNodeWithText("Road Trip Diaries").performClick()
        composeRule.runOnIdle {
            // A loaded series is passed to onFetchSeriesDetails by id, and its detail route gets
            // "501" as a string argument.
            assertEquals(listOf(501), seriesFetched)
            assertEquals(Screen.SeriesDetail.route, route())
            assertEquals("501", routeArg("seriesId"))
        }
    }

    @Test
    fun gridOnlyResultsFetchTheirDetail() {
        show()
        // Movie 403 exists only in the grid, not in the loaded movies list.
        composeRule.onNodeWithText("Roadside Picnic").performClick()
        composeRule.runOnIdle {
            // A placeholder from the grid item is selected at once, and the detail opens.
            assertEquals(listOf(403 to "Roadside Picnic"), selected.map { it.id to it.name })
            assertEquals("403", routeArg("movieId"))
            assertEquals(listOf(403), movieFetches.map { it.first })
            // The fetched movie replaces the placeholder.
            val fetched = movies[0].copy(id = 403, name = "Roadside Picnic", director = "A. Tarkovsky")
            // Calling the stored callback stands in for the fetch finishing after the detail page
            // has opened.
            movieFetches[0].second(fetched)
            // The fetched movie is selected after the placeholder, so it is the last entry.
            assertEquals(fetched, selected.last())
            navController.popBackStack()
        }

        composeRule.onNodeWithText("Back Roads").performClick()
        composeRule.runOnIdle {
            // A grid-only series is fetched by id like a loaded one.
            assertEquals(listOf(503), seriesFetched)
            assertEquals("503", routeArg("seriesId"))
        }
    }

    @Test
    fun backButtonLeavesSearch() {
        show()
        // Both matchers are needed so that only the clickable node described as "Back" is pressed.
        composeRule.onNode(hasClickAction() and hasContentDescription("Back")).performClick()
        composeRule.runOnIdle { assertEquals(Screen.Home.route, route()) }
    }
}
