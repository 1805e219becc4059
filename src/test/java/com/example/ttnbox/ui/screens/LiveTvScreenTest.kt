/*
 * Robolectric Compose tests run LiveTvScreen under an activity-backed compose rule, whose activity
 * supplies the back dispatcher. Home is the start route and Live TV is navigated to on top of it.
 * Before each test a backend is started, a token obtained and all channels loaded through
 * ApiService. The class then keeps, as mutableStateOf fields, the state the screen reads
 * (channels, stream URL, playing channel, fullscreen, favourites) and updates them from the
 * screen's callbacks, so the screen recomposes as it would in the app. fetched and selected record
 * what the screen asked for. Playback tests advance the main looper and the Compose clock together
 * until a condition holds.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.registerRobolectricCodecs
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.signIn
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.SettingsManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class LiveTvScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private lateinit var api: ApiService
    private lateinit var token: String
    private lateinit var nav: NavHostController

    // The state MainActivity keeps for the screen, and what the screen asked of it
    private var channels by mutableStateOf(listOf<ChannelResponse>())
    private var streamUrl by mutableStateOf<String?>(null)
    private var playing by mutableStateOf<ChannelResponse?>(null)
    private var fullscreen by mutableStateOf(false)
    private var favourites by mutableStateOf(setOf<Int>())
    /**
     * Category ids passed to onFetchChannelsByCategory, in order.
     */
    private val fetched = mutableListOf<Int>()
    /**
     * Channel ids passed to onSelectChannel, in order.
     */
    private val selected = mutableListOf<Int>()

    @Before
    fun signInToTheStandIn() {
        // Kept in a field so tests can read the requests it logged.
        backend = PaidBackend()
        Backend.start(backend)
        token = "Bearer " + signIn(context)
        api = NetworkManager.getRetrofit(context, "https://api.tvstream.example").create(ApiService::class.java)
        // Starts with every channel, as -1 requests.
        channels = channelsOf(-1)
    }

    // GET channels (-1: all) or channelsbycat/{id}, read through the app's models
    private fun channelsOf(categoryId: Int) = runBlocking {
        (if (categoryId < 0) api.getChannels(token) else api.getChannelsbycat(token, categoryId)).body()!!
    }

    /**
     * single fails unless exactly one loaded channel has this name.
     */
    private fun channel(name: String) = channels.single { it.name == name }

    /** The Live TV route in a NavHost over Home, entered as the drawer (or a direct play) enters it. */
    private fun show(directPlay: Boolean = false, streams: Boolean = false) {
        // Categories load once per show and stay fixed, while channels change with each category
        // fetch.
        val categories = runBlocking { api.getCategories(token).body()!! }
        rule.setContent {
            TTNBoxTheme {
                nav = rememberNavController()
                NavHost(nav, startDestination = Screen.Home.route) {
                    composable(Screen.Home.route) {}
                    composable(
                        Screen.LiveTv.route,
                        arguments = listOf(
                            navArgument("directPlay") { type = NavType.BoolType; defaultValue = false },
                            navArgument("categoryId") { type = NavType.IntType; defaultValue = -1 }
                        )
                    ) { entry ->
                        LiveTvScreen(
                            directPlay = entry.arguments!!.getBoolean("directPlay"),
                            initialCategoryId = entry.arguments!!.getInt("categoryId"),
                            categories = categories,
                            channels = channels,
                            currentStreamUrl = streamUrl,
                            currentChannel = playing,
                            isFullscreen = fullscreen,
                            favoriteChannelIds = favourites,
                            onFetchChannelsByCategory = { id -> fetched += id; channels = channelsOf(id) },
                            onSelectChannel = { channel ->
                                selected += channel.id
                                // MainActivity's preview: generate-stream, its stream_url into the state
                                if (streams) streamUrl = runBlocking {
                                    api.generateStream(token, mapOf("channel_id" to channel.id)).body()!!.stream_url
                                }
                            },
                            onToggleFavorite = { id, on -> favourites = if (on) favourites + id else favourites - id },
                            onFullscreenChange = { fullscreen = it },
                            onStopPlayback = { streamUrl = null; playing = null },
                            navController = nav
                        )
                    }
                }
            }
        }
        // Navigating after setContent places Live TV above Home, so leaving a direct play has a
        // place to return to.
        rule.runOnIdle { nav.navigate(Screen.LiveTv.createRoute(directPlay)) }
    }

    private val route get() = nav.currentBackStackEntry?.destination?.route

    // A row of the channel list (the EPG's heading may show the same name)
    private fun item(name: String) = rule.onNode(hasText(name) and hasClickAction())

    /**
     * Key presses go to the root and so reach whichever node holds focus.
     */
    private fun keys(keys: List<Key>) = rule.onRoot().performKeyInput { keys.forEach { pressKey(it) } }

    @Test
    fun choosingACategoryAsksForItsChannelsAndShowsThem() {
        show()
        item("Harbor News 24").assertExists()

        rule.onNodeWithText("Sports").performClick()
        // 2 is the Sports category's id.
        assertEquals(listOf(2), fetched)
        item("Stadium One").assertExists()
        item("Trackside").assertExists()
        item("Harbor News 24").assertDoesNotExist()

        // All Channels asks for every channel (-1: no category)
        rule.onNodeWithText("All Channels").performClick()
        assertEquals(listOf(2, -1), fetched)
        item("Harbor News 24").assertExists()
    }

    @Test
    fun theFocusedChannelShowsItsProgrammes() {
        show()
        val civic = channel("Civic Channel")
        item("Civic Channel").requestFocus()

        // Times are taken from the channel's own currentProgram and upcomingSchedule as the
        // backend returned them, so nothing is hard-coded.
        rule.onNodeWithText(civic.currentProgram!!.timeRange).assertExists()
        rule.onNodeWithText("LIVE").assertExists()
        rule.onNodeWithText(civic.upcomingSchedule!!.first().timeRange).assertExists()
    }

    @Test
    fun withNoChannelsLoadedTheListIsEmptyUntilACategoryBringsSome() {
        // The channel load at start failed: MainActivity holds no channels
        channels = emptyList()
        // The category click still fetches, and the result fills the empty list.
        show()
        rule.onNodeWithText("No channels available").assertExists()

        rule.onNodeWithText("Kids & Family").performClick()
        item("Little Lanterns").assertExists()
        rule.onNodeWithText("No channels available").assertDoesNotExist()
    }

    @Test
    fun selectingAChannelPreviewsItAndASecondSelectGoesFullscreen() {
        registerRobolectricCodecs()
        show(streams = true)

        item("Harbor News 24").performClick()
        assertEquals(listOf(101), selected)
        // Selecting also stores 101 as the last channel in settings.
        assertEquals(101, SettingsManager.getLastChannelId(context))
        rule.onNode(hasText("Harbor News 24") and hasContentDescription("Playing")).assertExists()
        // The preview loads the signed stream from the stand-in
        val playlist = "GET " + streamUrl!!.substringAfter("://").substringBefore("?")
        waitFor { backend.requests.any { it.startsWith(playlist) } }

        // A second click on the playing channel goes fullscreen without selecting again, so
        // selected still holds one id.
        item("Harbor News 24").performClick()
        assertTrue(fullscreen)
        assertEquals(listOf(101), selected)
        // The category list is hidden while fullscreen.
        rule.onNodeWithText("All Channels").assertDoesNotExist()
        // Playing fullscreen: the channel info over the picture
        waitFor { rule.onAllNodes(hasText("LIVE")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Harbor News 24").assertExists()
    }

    @Test
    fun aStreamThatKeepsFailingShowsThePlayersError() {
        // A stream URL whose signature no longer matches: the stand-in refuses it, every retry too
        streamUrl = runBlocking { api.generateStream(token, mapOf("channel_id" to 101)).body()!!.stream_url!! }
            .replace("sig=", "sig=x")
        fullscreen = true
        show()
        // The player's own load retries and the screen's five back-off retries, the clocks moving on
        rule.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            rule.mainClock.advanceTimeBy(1000)
            rule.onAllNodes(hasText("Playback error", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // The player has gone idle after its last error; the error stays shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.onNode(hasText("Playback error", substring = true)).assertExists()
    }

    @Test
    fun digitKeysJumpToTheChannelWithThatNumber() {
        playing = channel("Harbor News 24")
        fullscreen = true
        show()

        // The typed digit 3 appears on screen, and Enter tunes channel number 3, which the test
        // expects to be id 201.
        keys(listOf(Key.Three))
        rule.onNodeWithText("3").assertExists()
        keys(listOf(Key.Enter))
        assertEquals(listOf(201), selected)
        rule.onNodeWithText("3").assertDoesNotExist()

        // No channel has number 9: nothing is tuned
        keys(listOf(Key.NumPad9, Key.Enter))
        assertEquals(listOf(201), selected)
    }

    @Test
    fun channelUpAndDownMoveToTheNeighbour() {
        playing = channel("Civic Channel")
        fullscreen = true
        show()

        // Per these asserts, the neighbour order runs 101, 102, 201, and down from 101 wraps to
        // 301. So ChannelUp from 102 gives 201, and two downs give 102, then 101.
        keys(listOf(Key.ChannelUp))
        assertEquals(listOf(201), selected)
        keys(listOf(Key.DirectionDown, Key.DirectionDown))
        assertEquals(listOf(201, 102, 101), selected)
        // Down from the first channel goes round to the last
        keys(listOf(Key.DirectionDown))
        assertEquals(listOf(201, 102, 101, 301), selected)
    }

    @Test
    fun theOptionsDialogTogglesAFavouriteAndALockThatAsksForThePin() {
        SettingsManager.clearSessionUnlocks() // kept in memory, across tests
        SettingsManager.setParentalEnabled(context, true)
        // Sets the PIN so the wrong entry and the right entry below are known.
        SettingsManager.setParentalPin(context, "2468")
        show()
        val civic = item("Civic Channel")

        // The long-click action opens the options dialog for the row.
        civic.performSemanticsAction(SemanticsActions.OnLongClick)
        rule.onNodeWithText("Add to Favorites").performClick()
        assertEquals(setOf(102), favourites)
        rule.onNode(hasText("Civic Channel") and hasContentDescription("Favorite")).assertExists()

        civic.performSemanticsAction(SemanticsActions.OnLongClick)
        rule.onNodeWithText("Lock Channel").performClick()
        assertEquals(setOf(102), SettingsManager.getLockedChannels(context))
        rule.onNode(hasText("Civic Channel") and hasContentDescription("Locked")).assertExists()

        // The next select asks for the PIN; a wrong one doesn't play, the right one does
        civic.performClick()
        rule.onNodeWithText("Channel Locked").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("1111")
        rule.onNodeWithText("Unlock").performClick()
        // One wrong entry leaves two attempts, so three are allowed in total.
        rule.onNodeWithText("Incorrect PIN. 2 attempts remaining.").assertExists()
        assertEquals(emptyList<Int>(), selected)

        rule.onNode(hasSetTextAction()).performTextInput("2468")
        rule.onNodeWithText("Unlock").performClick()
        // The correct PIN plays the channel that was clicked.
        assertEquals(listOf(102), selected)
        rule.onNodeWithText("Channel Locked").assertDoesNotExist()
        // Unlocked for this session only: no mark, the lock itself stays
        rule.onNode(hasText("Civic Channel") and hasContentDescription("Locked")).assertDoesNotExist()
        assertTrue(SettingsManager.isChannelLocked(context, 102))
    }

    @Test
    fun backLeavesFullscreenAndADirectPlayLeavesTheScreen() {
        streamUrl = "https://stream.tvstream.example/hls/live/101/index.m3u8"
        fullscreen = true
        show()
        // The first back only leaves fullscreen and stops playback, clearing streamUrl while
        // staying on Live TV.
        back()
        assertEquals(false, fullscreen)
        assertNull(streamUrl)
        assertEquals(Screen.LiveTv.route, route)
        rule.onNodeWithText("All Channels").assertExists()

        // Entered by playing a channel from Home: back returns there
        rule.runOnIdle {
            nav.popBackStack()
            fullscreen = true
            nav.navigate(Screen.LiveTv.createRoute(directPlay = true))
        }
        // From a direct play, one back both exits fullscreen and pops to Home.
        back()
        rule.runOnIdle { assertEquals(false, fullscreen); assertEquals(Screen.Home.route, route) }
    }

    /**
     * Sends back through the activity's dispatcher, as the system back key would, on the UI thread
     * once idle.
     */
    private fun back() = rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }

    // Lets the player's threads and the main looper run, the clock moving on, until the condition holds
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
