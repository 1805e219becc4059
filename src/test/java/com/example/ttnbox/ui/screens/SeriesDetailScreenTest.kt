/*
 * Compose tests for SeriesDetailScreen on a 1280x720 dp screen, covering fetched details, loading,
 * and a fetch that left the details null. The details are parsed by Gson from a response shaped
 * like GET series/{id}, and the series is built directly with the same id and name. Each test
 * hosts the screen with lambdas that record fetches, the episode queue and play calls into locals.
 * The first test follows an episode play through to the MoviePlayer route and reads that route's
 * string arguments.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.ttnbox.data.model.SeriesDetails
import com.example.ttnbox.data.model.SeriesDetailsResponse
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class SeriesDetailScreenTest {

    @get:Rule
    val rule = createComposeRule()

    // GET series/{id} as the app reads it (SeriesDetailsResponse.data).
    private val details: SeriesDetails = Gson().fromJson(
        """{"success":true,"data":{"id":501,"name":"Lighthouse Keepers","description":"Keepers of a remote lighthouse.",
           "actors":"Owen Marsh, Clara Dunn","year":2022,"imdb_rating":8.1,"total_seasons":2,"seasons":[
           {"id":5011,"season_number":1,"episode_count":3,"episodes":[
             {"id":6001,"episode_number":1,"name":"First Light","duration":44},
             {"id":6002,"episode_number":2,"name":"Fog Bank","duration":46},
             {"id":6003,"episode_number":3,"name":"The Relief Boat","duration":43}]},
           {"id":5012,"season_number":2,"episode_count":2,"episodes":[
             {"id":6004,"episode_number":1,"name":"New Lamps","duration":45},
             {"id":6005,"episode_number":2,"name":"Storm Season","duration":47,"subtitles":{"en":"http://127.0.0.1/en.vtt"}}]}]}}""",
        SeriesDetailsResponse::class.java
    ).data!!

    private val series = Series(501, "Lighthouse Keepers", null, null, 2022, null, 2, null)

    @Test
    fun detailFetchesShowsSeasonsSwitchesAndPlaysAnEpisodeFromTheQueue() {
        val fetched = mutableListOf<Int>()
        // Holds the arguments of the latest onEpisodesChanged call: the episode list, the index
        // and the series name.
        var queue: Triple<List<SeriesEpisode>, Int, String?>? = null
        val requested = mutableListOf<Int>()
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
                NavHost(nav, startDestination = "detail") {
                    composable("detail") {
                        SeriesDetailScreen(
                            seriesId = 501,
                            series = series,
                            onFetchSeriesDetails = { fetched += it },
                            seriesDetails = details,
                            isLoading = false,
                            onPlayContent = { _, _ -> },
                            onEpisodesChanged = { episodes, index, name -> queue = Triple(episodes, index, name) },
                            onPlayEpisode = { episode, onUrl -> requested += episode.id; onUrl("http://127.0.0.1/6005.m3u8") },
                            navController = nav
                        )
                    }
                    composable(Screen.MoviePlayer.route) {}
                }
            }
        }

        // The screen asks for details of 501 once, even though details are already passed in.
        assertEquals(listOf(501), fetched)
        rule.onNodeWithText("Season 1").assertExists()
        rule.onNodeWithText("E1. First Light").assertExists()
        // At first only season 1's episodes are listed.
        rule.onNodeWithText("E1. New Lamps").assertDoesNotExist()
        rule.onNodeWithText("Owen Marsh, Clara Dunn").assertExists()

        rule.onNodeWithText("Season 2").performClick()
        rule.onNodeWithText("E1. First Light").assertDoesNotExist()
        rule.onNodeWithText("E2. Storm Season").performClick()
        rule.waitForIdle()

        // The queue holds every season's episodes in order; the index points at the clicked one.
        assertEquals(listOf(6001, 6002, 6003, 6004, 6005), queue!!.first.map { it.id })
        // The queue is flattened across seasons: three episodes in season 1 plus index 1 in season
        // 2 gives 4.
        assertEquals(4, queue!!.second)
        assertEquals("Lighthouse Keepers", queue!!.third)
        assertEquals(listOf(6005), requested)
        val entry = nav.currentBackStackEntry!!
        assertEquals(Screen.MoviePlayer.route, entry.destination.route)
        assertEquals("episode", entry.arguments?.getString("contentType"))
        assertEquals("6005", entry.arguments?.getString("contentId"))
        // The title is built as "<series name> - E<number>. <episode name>".
        assertEquals("Lighthouse Keepers - E2. Storm Season", entry.arguments?.getString("title"))
    }

    @Test
    fun loadingShowsWhileDetailsAreNullAndCloseGoesBack() {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
                NavHost(nav, startDestination = "series") {
                    composable("series") {}
                    composable("detail") {
                        SeriesDetailScreen(
                            seriesId = 501, series = series, onFetchSeriesDetails = {}, seriesDetails = null,
                            isLoading = true, onPlayContent = { _, _ -> }, onEpisodesChanged = { _, _, _ -> },
                            onPlayEpisode = { _, _ -> }, navController = nav
                        )
                    }
                }
            }
        }
        // Navigating from "series" to "detail" leaves "series" underneath for Close to return to.
        rule.runOnIdle { nav.navigate("detail") }

        rule.onNodeWithText("Loading episodes...").assertExists()
        // While loading, no placeholder episode rows are shown.
        rule.onNodeWithText("E1. Episode 1").assertDoesNotExist()
        rule.onNodeWithContentDescription("Close").performClick()
        rule.runOnIdle { assertEquals("series", nav.currentBackStackEntry?.destination?.route) }
    }

    @Test
    fun failedFetchShowsTheSeriesOwnSeasonOneEpisodesOrPlaceholders() {
        val played = mutableListOf<Pair<Int, String>>()
        var queueChanged = false
        // The test expects "Pilot" to be listed and "Later" not, so only one of these two episodes
        // counts as season 1.
        val withEpisodes = series.copy(
            episodes = listOf(
                Episode(71, 1, 1, "Pilot", "", "30m", "", ""),
                Episode(72, 2, 1, "Later", "", "30m", "", "")
            )
        )
        // Held in Compose state, so assigning to it later recomposes the screen with the other
        // series.
        var shown by mutableStateOf(withEpisodes)
        rule.setContent {
            TTNBoxTheme {
                SeriesDetailScreen(
                    seriesId = 501, series = shown, onFetchSeriesDetails = {}, seriesDetails = null,
                    isLoading = false, onPlayContent = { id, type -> played += id to type },
                    onEpisodesChanged = { _, _, _ -> queueChanged = true },
                    onPlayEpisode = { _, _ -> }, navController = rememberNavController()
                )
            }
        }

        // Without fetched details, no season tabs are shown.
        rule.onNodeWithText("Season 1").assertDoesNotExist()
        rule.onNodeWithText("E1. Later").assertDoesNotExist()
        rule.onNodeWithText("E1. Pilot").performClick()
        // Here a click plays through onPlayContent with type "episode", not through onPlayEpisode,
        // and the queue is never set.
        assertEquals(listOf(71 to "episode"), played)
        assertTrue(!queueChanged)

        // A series with no episodes of its own shows placeholders for season 1.
        shown = series
        rule.onNodeWithText("E1. Episode 1").assertExists()
    }
}
