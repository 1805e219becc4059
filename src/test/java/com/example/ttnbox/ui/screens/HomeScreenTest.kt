/*
 * Robolectric Compose tests render HomeScreen in a NavHost whose other destinations are empty
 * composables, so each test clicks something and reads where navigation went from the back stack.
 * The home data (featured items, categories, content grids and watch progress) is parsed from JSON
 * with Gson into the app's models. Each HomeScreen callback appends to a list or bumps a counter
 * that the tests assert on. showHome takes defaults that tests can override, scrollTo brings a
 * lazily composed row into view, and backHome returns to Home between steps. Coil loads images
 * through an OkHttp client whose DNS fails every lookup.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp") // a 1080p TV screen
class HomeScreenTest {

    @get:Rule
    val compose = createComposeRule()

    // The home data in the shapes the backend sends, read through the app's models.
    private val gson = Gson()
    /**
     * Builds one featured item's JSON with content_id set to id * 100. Items 4 and 5 therefore
     * point at content 400 and 500, the ids the hero tests expect.
     */
    private fun featured(id: Int, type: String, title: String) = """{"id": $id, "title": "$title",
        "description": "About $title", "image_url": "", "banner_url": "", "content_type": "$type",
        "content_id": ${id * 100}, "content_title": "", "priority": 1, "action_type": "play",
        "action_url": "", "metadata": null, "featured_until": "", "created_at": ""}"""
    /**
     * Item 4, a movie, comes first and is the hero at start. Item 5, a series, comes second.
     */
    private val featured = gson.fromJson(
        "[${featured(4, "movie", "Harbor Nights")}, ${featured(5, "series", "Quiet Shores")}]",
        Array<FeaturedContentResponse>::class.java
    ).toList()
    private val categories = gson.fromJson(
        """[{"id": 1, "name": "News"}, {"id": 3, "name": "Kids & Family"}]""", Array<CategoryResponse>::class.java
    ).toList()
    /**
     * A single grid mixes four item shapes: movie fields (year, rating), series fields
     * (total_seasons), channel fields (logo, category) and an item with only program_id. The grid
     * test checks that each kind routes differently.
     */
    private val grids = gson.fromJson(
        """[{"id": "g1", "title": "Picks", "type": "mixed", "total": 4, "has_more": false, "items": [
            {"id": 401, "title": "Low Tide", "poster": "", "year": 2021, "imdb_rating": 7.1, "duration": 104},
            {"id": 501, "name": "Salt Roads", "total_seasons": 2},
            {"id": 101, "name": "Harbor News 24", "logo": "", "category": {"id": 1, "name": "News"}, "category_id": 1},
            {"id": 77, "name": "Last Night's Match", "program_id": "p77"}]}]""",
        Array<ContentGrid>::class.java
    ).toList()
    /**
     * A movie and an episode. The episode carries series name, season and episode numbers, and the
     * tests expect its card to read Salt Roads - S1E2.
     */
    private val progress = listOf(
        WatchProgress(402, "movie", 60_000, 600_000, 10, 1L, title = "Cold Harbour"),
        WatchProgress(9, "episode", 30_000, 300_000, 10, 2L, seriesName = "Salt Roads", seasonNumber = 1, episodeNumber = 2)
    )

    private val selected = mutableListOf<Movie>()
    private val fetchedMovies = mutableListOf<Int>()
    private val fetchedSeries = mutableListOf<Int>()
    private val fetchedChannels = mutableListOf<Int>()
    /**
     * Pairs of id and content type handed to the play callback.
     */
    private val played = mutableListOf<Pair<Int, String>>()
    private val resumed = mutableListOf<WatchProgress>()
    private var bellClicks = 0
    /**
     * Assigned inside setContent, so it is usable only once showHome has composed.
     */
    private lateinit var nav: NavHostController

    @Before
    fun noImageFetches() {
        // Cards load their images with Coil; here no host resolves, so nothing leaves the machine.
        val context: Context = ApplicationProvider.getApplicationContext()
        // Every lookup throws UnknownHostException, so each image request fails before any
        // connection is attempted.
        val offline = OkHttpClient.Builder().dns(object : Dns {
            override fun lookup(hostname: String): List<InetAddress> = throw UnknownHostException(hostname)
        }).build()
        // Set as Coil's global loader before each test, ahead of any card composing.
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(offline).build())
    }

    private fun showHome(
        featured: List<FeaturedContentResponse> = this.featured,
        categories: List<CategoryResponse> = this.categories,
        grids: List<ContentGrid> = this.grids,
        progress: List<WatchProgress> = this.progress,
        unread: Int = 0
    ) {
        compose.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
                NavHost(nav, startDestination = Screen.Home.route) {
                    composable(Screen.Home.route) {
                        // Arguments are positional. The lambdas record, in order: bell clicks,
                        // resumed progress, selected movies, movie fetches by id, series fetches,
                        // plays as id and type, and channel fetches by category id.
                        HomeScreen(
                            featured, categories, grids, unread, { bellClicks++ }, progress, { resumed += it },
                            emptyList(), { selected += it }, { id, _ -> fetchedMovies += id }, nav,
                            { fetchedSeries += it }, { id, type -> played += id to type }, { fetchedChannels += it }
                        )
                    }
                    // Declares directPlay and categoryId with defaults, so a navigation that
                    // leaves them out still matches this destination.
                    composable(
                        Screen.LiveTv.route,
                        listOf(
                            navArgument("directPlay") { type = NavType.BoolType; defaultValue = false },
                            navArgument("categoryId") { type = NavType.IntType; defaultValue = -1 }
                        )
                    ) {}
                    // These destinations only need to exist for navigation to land on them. Their
                    // content is empty, and the tests read only the route and arguments.
                    for (screen in listOf(Screen.MovieDetail, Screen.SeriesDetail, Screen.Category, Screen.Movies, Screen.Catchup, Screen.Search)) {
                        composable(screen.route) {}
                    }
                }
            }
        }
    }

    /**
     * The route pattern of the top entry, compared with the Screen route constants.
     */
    private val route get() = nav.currentBackStackEntry?.destination?.route
    private val args get() = nav.currentBackStackEntry?.arguments

    // The home column (the one vertical list) composes only what is on screen; this brings a row
    // into view.
    private fun scrollTo(text: String) {
        // onNode fails on more than one match. Requiring a vertical scroll range narrows the match
        // to the home column rather than rows that can also scroll to a node.
        compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText(text))
    }

    private fun backHome() {
        // inclusive false keeps Home itself on the stack. runOnIdle runs the pop on the UI thread
        // once composition has settled.
        compose.runOnIdle { nav.popBackStack(Screen.Home.route, false) }
    }

    @Test
    fun heroShowsTheFirstFeaturedItemAndWatchOpensItsMovie() {
        showHome()
        compose.onNodeWithText("About Harbor Nights").assertExists()

        // Focus followed by DirectionCenter presses Watch the way a remote would.
        compose.onNodeWithText("Watch").requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }

        compose.runOnIdle {
            // A movie not yet loaded is selected as a minimal Movie and fetched in the background.
            assertEquals(listOf(400), selected.map { it.id })
            assertEquals("Harbor Nights", selected.single().name)
            // 400 is the content_id of featured item 4, that is 4 * 100.
            assertEquals(listOf(400), fetchedMovies)
            assertEquals(Screen.MovieDetail.route, route)
            // The id travels as a string route argument.
            assertEquals("400", args?.getString("movieId"))
        }
    }

    @Test
    fun heroMovesToTheNextFeaturedItemEveryFiveSeconds() {
        showHome()
        // The test clock jumps five seconds without real waiting, which should move the hero on to
        // the second featured item.
        compose.mainClock.advanceTimeBy(5_000)
        compose.onNodeWithText("About Quiet Shores").assertExists()

        // A featured series is fetched and opened.
        compose.onNodeWithText("Watch").performClick()
        compose.runOnIdle {
            // 500 is the content_id of featured item 5, that is 5 * 100.
            assertEquals(listOf(500), fetchedSeries)
            assertEquals(Screen.SeriesDetail.route, route)
        }
    }

    @Test
    fun gridItemsRouteByTheirType() {
        showHome()
        // Each target is scrolled into view before its click, and backHome returns to Home between
        // kinds, so every click starts from the home route.
        scrollTo("Low Tide")
        compose.onNodeWithText("Low Tide").performClick()
        compose.runOnIdle {
            // The movie comes from the grid item itself, so nothing needs fetching.
            assertEquals(401 to "Low Tide", selected.single().let { it.id to it.name })
            assertEquals(emptyList<Int>(), fetchedMovies)
            assertEquals("401", args?.getString("movieId"))
        }
        backHome()

        scrollTo("Salt Roads")
        compose.onNodeWithText("Salt Roads").performClick()
        compose.runOnIdle {
            assertEquals(listOf(501), fetchedSeries)
            assertEquals(Screen.SeriesDetail.route, route)
        }
        backHome()

        // A channel plays, and any other type is played under its own type; neither leaves Home.
        scrollTo("Harbor News 24")
        compose.onNodeWithText("Harbor News 24").performClick()
        scrollTo("Last Night's Match")
        compose.onNodeWithText("Last Night's Match").performClick()
        compose.runOnIdle {
            // The channel is played as channel, and the program_id item is expected to play under
            // the type catchup.
            assertEquals(listOf(101 to "channel", 77 to "catchup"), played)
            assertEquals(Screen.Home.route, route)
        }
    }

    @Test
    fun categoryCardFetchesItsChannelsAndOpensTheCategory() {
        showHome()
        scrollTo("Kids & Family")
        compose.onNodeWithText("Kids & Family").performClick()
        compose.runOnIdle {
            assertEquals(listOf(3), fetchedChannels)
            assertEquals(Screen.Category.route, route)
            // The category name travels with spaces turned into underscores, so Kids & Family
            // arrives as Kids_&_Family.
            assertEquals("Kids_&_Family", args?.getString("categoryName"))
        }
    }

    @Test
    fun withNothingLoadedHomeShowsThePlaceholderAndTheBuiltInCategories() {
        // With every list empty, the hero's Watch button and the Continue Watching row are absent.
        // The first entry of liveTvCategories is expected on screen, and clicking it fetches
        // channels by that entry's id.
        showHome(featured = emptyList(), categories = emptyList(), grids = emptyList(), progress = emptyList())
        compose.onNodeWithText("Watch").assertDoesNotExist()
        compose.onNodeWithText("Continue Watching").assertDoesNotExist()
        scrollTo(liveTvCategories.first().name)
        compose.onNodeWithText(liveTvCategories.first().name).performClick()
        compose.runOnIdle {
            assertEquals(listOf(liveTvCategories.first().id), fetchedChannels)
            assertEquals(Screen.Category.route, route)
        }
    }

    @Test
    fun continueWatchingListsTheProgressAndResumesTheClickedItem() {
        showHome()
        scrollTo("Salt Roads - S1E2")
        compose.onNodeWithText("Continue Watching").assertExists()
        compose.onNodeWithText("Cold Harbour").assertExists()
        compose.onNodeWithText("Salt Roads - S1E2").performClick()
        // resumed must hold exactly the second progress entry, the one whose card was clicked.
        compose.runOnIdle { assertEquals(listOf(progress[1]), resumed) }
    }

    @Test
    fun topActionsAndShortcutsOpenTheirScreens() {
        showHome(unread = 3)
        // The unread count of 3 is shown as text near the bell.
        compose.onNodeWithText("3").assertExists()
        compose.onNodeWithContentDescription("Notifications").performClick()
        compose.runOnIdle { assertEquals(1, bellClicks) }

        val expected = listOf("Search" to Screen.Search.route, "Live TV" to Screen.LiveTv.route,
            "Movies" to Screen.Movies.route, "Catch-up" to Screen.Catchup.route)
        for ((label, target) in expected) {
            // Search is found by content description and the others by text. onFirst picks the
            // first match because a label may appear more than once.
            if (label == "Search") compose.onNodeWithContentDescription(label).performClick()
            else compose.onAllNodesWithText(label).onFirst().performClick()
            compose.runOnIdle { assertEquals(target, route) }
            backHome()
        }
    }
}
