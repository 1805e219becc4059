/*
 * Checks SeriesScreen on a 1280 x 720 dp window, fed a series page that Gson parses from inline
 * JSON into the shared, read-only page field. The first test hosts the screen in a NavHost and
 * checks four things: the page is requested once, the page's grids replace the built-in rows, the
 * clicked card reaches onSelectSeries, and the detail route gets the series id. The second test
 * stops the compose clock so it can step the carousel hero in five-second moves, then checks that
 * its Watch Now button starts no playback.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class SeriesScreenTest {

    /**
     * Each test calls setContent on this rule exactly once; the second test switches its mainClock
     * to manual before doing so.
     */
    @get:Rule
    val rule = createComposeRule()

    // The series page as GET series-page returns it (no image URLs: nothing is fetched).
    private val page = Gson().fromJson(
        """{"hero":{"type":"carousel","items":[
             {"id":1,"title":"Lighthouse Keepers","content_type":"series","content_id":501,"total_seasons":2},
             {"id":2,"title":"Kitchen Republic","content_type":"series","content_id":502}]},
           "grids":[{"id":"g1","title":"Drama Series","type":"series","items":[
             {"id":501,"name":"Lighthouse Keepers","total_seasons":2,"imdb_rating":8.1},
             {"id":502,"name":"Kitchen Republic","total_episodes":2}]}]}""",
        HomePageResponse::class.java
    )

    @Test
    fun pageLoadsShowsApiRowsAndOpensTheClickedSeries() {
        // Counts onLoadPage calls. The count must be exactly 1 after setContent, so the screen
        // asks for its page when first composed and not again on later recompositions.
        var loads = 0
        var selected: Series? = null
        // lateinit because rememberNavController can only run inside composition; the assertions
        // read the controller after setContent has built it.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
                // Starting on the series route puts SeriesScreen at the top of the back stack, so
                // any navigation away from it shows up in currentBackStackEntry.
                NavHost(nav, startDestination = Screen.Series.route) {
                    composable(Screen.Series.route) {
                        SeriesScreen(
                            onLoadPage = { loads++ },
                            pageData = page,
                            contentGrids = page.grids!!,
                            onPlayContent = { _, _ -> },
                            onSelectSeries = { selected = it },
                            navController = nav
                        )
                    }
                    // An empty destination is enough: the route only has to exist for navigate to
                    // resolve it, and the test reads only the back stack, not what the route
                    // draws.
                    composable(Screen.SeriesDetail.route) {}
                }
            }
        }

        assertEquals(1, loads)
        rule.onNodeWithText("Drama Series").assertIsDisplayed()
        // The grid items' total_seasons 2 and total_episodes 2 appear as "2S" and "2 Eps".
        // onNodeWithText also demands exactly one matching node for each label.
        rule.onNodeWithText("2S").assertIsDisplayed()
        rule.onNodeWithText("2 Eps").assertIsDisplayed()
        // API rows replace the built-in ones.
        rule.onNodeWithText("Trending Series").assertDoesNotExist()

        // At this point the hero shows its first item in upper case, so this text matches only the
        // grid card for content id 502.
        rule.onNodeWithText("Kitchen Republic").performClick()
        // Lets the click's navigation and recomposition finish before the back stack is read.
        rule.waitForIdle()
        assertEquals(502, selected?.id)
        assertEquals(Screen.SeriesDetail.route, nav.currentBackStackEntry?.destination?.route)
        // The id reaches the detail route as a string argument named seriesId, so 502 is read back
        // as "502".
        assertEquals("502", nav.currentBackStackEntry?.arguments?.getString("seriesId"))
    }

    @Test
    fun carouselHeroAdvancesEveryFiveSecondsAndItsPlayNeedsEpisodes() {
        val played = mutableListOf<Pair<Int, String>>()
        // With autoAdvance off, time moves only when the test calls advanceTimeByFrame or
        // advanceTimeBy, so the hero's timer can be stepped exactly.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            TTNBoxTheme {
                SeriesScreen(
                    onLoadPage = {},
                    pageData = page,
                    contentGrids = page.grids!!,
                    onPlayContent = { id, type -> played += id to type },
                    onSelectSeries = {},
                    navController = rememberNavController()
                )
            }
        }
        // One frame composes the first hero slide: counter 1 of 2 and the first item's title in
        // upper case.
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("1/2").assertExists()
        rule.onNodeWithText("LIGHTHOUSE KEEPERS").assertExists()

        // Exactly 5 000 ms moves the carousel from item 1 to item 2, so the counter reads 2/2 and
        // the title changes.
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("2/2").assertExists()
        rule.onNodeWithText("KITCHEN REPUBLIC").assertExists()

        // A series built from an API hero has no episodes, so Play starts nothing.
        rule.onNodeWithText("Watch Now").performClick()
        // onPlayContent was never called, so nothing was recorded.
        assertEquals(emptyList<Pair<Int, String>>(), played)
    }
}
