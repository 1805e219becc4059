/*
 * Runs the app end to end under Robolectric in a 1280x720 landscape television configuration,
 * against an in-process Backend that records every request. Each test launches MainActivity
 * through start or startPaid, drives Compose nodes by text, content description or key input, and
 * then checks the navigation route, activity state, stream URL or the Backend's recorded requests.
 * Virtual time only moves inside waitFor, which polls a condition while idling the main looper.
 * After each test, close undoes the process-wide state the app leaves behind, so the next launch
 * starts fresh.
 */
package com.example.ttnbox

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.pressKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.backend.Backend
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.utils.GlobalErrorHandler
import com.example.ttnbox.utils.SettingsManager
import com.example.ttnbox.utils.TokenManager
import com.example.ttnbox.utils.WatchProgressManager
import com.google.gson.JsonArray
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The program from its start, MainActivity, against the backend stand-in: one test per job. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
class MainActivityTest {

    /**
     * An empty rule because the activity is launched by ActivityScenario rather than by the rule;
     * the rule only reads and drives the Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set only by start, so a test that fails before launching leaves it unset.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Captured when the test class is built, before the app can install its own handler, so close
     * can put the JVM default back.
     */
    private val jvmCrashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun close() {
        // The isInitialized check keeps close from throwing when a test failed before start ran.
        if (::scenario.isInitialized) scenario.close()
        // On a device each start is a new process: the crash handler the app installed goes with it
        Thread.setDefaultUncaughtExceptionHandler(jvmCrashHandler)
        // Resets the static isInitialized flag through reflection. The null receiver works only
        // for a static field, so the next launch sees GlobalErrorHandler as not yet initialized.
        GlobalErrorHandler::class.java.getDeclaredField("isInitialized").run { isAccessible = true; setBoolean(null, false) }
    }

    // ---- the app, as a user starts it ----

    /** Starts the app against this stand-in; WorkManager as the heartbeat tests have it. */
    private fun <T : Backend> start(backend: T): T {
        // Makes this backend the one the app talks to before anything launches.
        Backend.start(backend)
        // WorkManager must be replaced before launch, because the app looks it up at startup. The
        // synchronous executor runs enqueued work on the caller's thread, and the test driver used
        // by the heartbeat test only exists after this call.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        scenario = ActivityScenario.launch(MainActivity::class.java)
        return backend
    }

    /** A paid subscriber's start, up to the main UI; the commands the heartbeat would bring are held back. */
    private fun startPaid(): PaidBackend {
        // JsonObject.add replaces any existing key, so an empty array here overrides the default
        // commands. The heartbeat test later puts them back the same way.
        val backend = start(PaidBackend().apply { catalog.data.add("pending_commands", JsonArray()) })
        // This heading is the marker that sign-in finished and the main UI is drawn.
        waitForText("Live TV Categories")
        return backend
    }

    private val activity: MainActivity
        get() {
            // onActivity runs the block on the main thread before returning, so the captured
            // activity is set by the time the getter returns.
            var a: MainActivity? = null
            scenario.onActivity { a = it }
            return a!!
        }

    /**
     * Empty when nothing is on the back stack. Otherwise this is the route template with its
     * placeholders, not the filled values.
     */
    private val route get() = activity.navController.currentDestination?.route.orEmpty()

    /** Lets the app run (main looper and clock, and the threads talking to the stand-in) until the condition holds. */
    private fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
        // The deadline uses the wall clock, while the looper below moves on virtual time.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            // Throws IllegalStateException("timed out") once the real deadline passes with the
            // condition still false.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The real sleep gives background threads time to reach the Backend. idleFor then
            // advances the main looper by 50 ms of virtual time and runs what is due. The app's 30
            // s give-up therefore needs 600 iterations, at least 12 s of real time.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Any node containing the text counts, clickable or not.
     */
    private fun waitForText(text: String, seconds: Int = 20) =
        waitFor(seconds) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Index 0 takes the first clickable match in tree order, so a text that appears in several
     * places resolves to the first one.
     */
    private fun node(text: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasText(text, substring = true) and hasClickAction())[0]

    /** Scrolls Home's column to the row item and returns it. */
    private fun homeItem(text: String): SemanticsNodeInteraction {
        // onNode needs exactly one vertically scrollable node, so this fails if a second
        // scrollable column is on screen.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText(text, substring = true) and hasClickAction())
        return node(text)
    }

    /**
     * Drawer entries are found by content description, not text, and the first clickable match is
     * clicked.
     */
    private fun drawer(destination: String) = compose.onAllNodes(hasContentDescription(destination) and hasClickAction())[0].performClick()

    /** Whether the running stand-in got the request ("METHOD /path"), whichever of its host names it was sent to. */
    private fun requested(request: String, backend: Backend = Backend.start()) =
        backend.requests.any { it.replaceFirst(Regex(" [^/]*"), " ").startsWith(request) }

    // ---- sign-in outcomes ----

    @Test
    fun unpaidSubscriberSeesSubscriptionExpiredWithTheMac() {
        // A plain Backend is not a paid subscription, so sign-in ends on the expiry message.
        val backend = start(Backend())
        waitForText("Subscription expired")
        // single() also checks that the device registered exactly once.
        val mac = backend.auth.devices.values.single().mac
        waitForText(mac)
        node("Retry").assertExists()
        // The app stays in Splash rather than moving to Main.
        assertEquals(AppState.Splash::class, activity.appState.value::class)
    }

    @Test
    fun noNetworkShowsNoInternetAndRetryRunsTheSignInAgain() {
        // Robolectric's shadow lets the test switch the default network off before launch and back
        // on later.
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        val backend = start(Backend())
        // The app polls every 2 s and gives up after 30 s
        waitForText("No Internet Connection", seconds = 45)
        // No sign-in call went out (earlier tests' background work may still reach the stand-in)
        assertFalse(listOf("request-onboarding-token", "/device/register", "/device/challenge", "/authenticate").any { call -> backend.requests.any { it.contains(call) } })

        // The network must be active again before Retry, or the retry would wait offline once
        // more.
        connectivity.setDefaultNetworkActive(true)
        node("Retry Connection").performClick()
        waitForText("Subscription expired")
        // Retry must reach the authenticate call and end on the same expiry screen as a normal
        // unpaid start.
        assertTrue(requested("POST /api/v1/authenticate"))
    }

    @Test
    fun paidSignInShowsTheHomeData() {
        startPaid()
        // The hero is the home page's first hero item, the categories row is the catalog's
        waitForText("Signal Lost")
        listOf("News", "Sports", "Kids & Family").forEach { waitForText(it) }
        assertEquals("home", route)
        // The order matters: these are channel ids as the activity holds them, checked as a list.
        assertEquals(listOf(101, 102, 201, 202, 301), activity.channels.map { it.id })
        assertEquals(listOf("live-now", "top-movies", "series", "catch-up"), activity.homePageGrids.map { it.id })
    }

    @Test
    fun aTokenTheServerNoLongerKnowsSignsTheDeviceInAgain() {
        // The first backend is replaced below by a second one that copies only its registered
        // devices.
        val first = startPaid()
        // The server forgets its sessions (the same registered device), and the app's 24 hours are over
        val second = Backend.start(PaidBackend().apply { auth.devices.putAll(first.auth.devices) })
        TokenManager(context).clearTokens()

        // A content call that routes a 401 to handleTokenExpired: the channels of a category
        drawer("Live TV")
        waitForText("All Channels")
        node("Sports").performClick()
        // The second backend is passed explicitly, because the check must look at that backend's
        // requests.
        waitFor { requested("POST /api/v1/authenticate", second) }
        waitForText("Live TV Categories")
        // Shows that after signing in again the category call was sent to the new backend.
        assertTrue(requested("GET /api/v1/channelsbycat/2", second))
    }

    @Test
    fun logoutShowsTheSplashAndSignsTheDeviceInAgain() {
        val backend = startPaid()
        drawer("Settings")
        node("Logout").performClick()
        // Checked right after the click, with no waiting, so the switch to Splash happens during
        // the click itself.
        assertEquals(AppState.Splash::class, activity.appState.value::class)
        // Two authenticate calls are expected: the first sign-in and the one after logout.
        // endsWith matches whatever host was used.
        waitFor { backend.requests.count { it.endsWith("/api/v1/authenticate") } == 2 }
        waitForText("Live TV Categories")
        // Main is compared by equality, while Splash above is compared by class.
        assertEquals(AppState.Main, activity.appState.value)
        assertTrue(TokenManager(context).hasToken())
    }

    // ---- the main UI ----

    @Test
    fun drawerOpensEachDestination() {
        startPaid()
        val routes = listOf(
            "Live TV" to "All Channels", "Movies" to "New Releases", "Series" to "All Series",
            "Catch-up" to "Harbor News 24", "Settings" to "Parental Control", "Home" to "Quick Access"
        ).map { (destination, text) ->
            drawer(destination)
            waitForText(text)
            // Drops the query part of the template, for example
            // "live_tv?directPlay={directPlay}&categoryId={categoryId}" becomes "live_tv".
            route.substringBefore('?')
        }
        assertEquals(listOf("live_tv", "movies", "series", "catchup", "settings", "home"), routes)
    }

    @Test
    fun playsAChannelFromHome() {
        startPaid()
        // Trending Now holds the home hero's items: a movie, a series and a channel
        homeItem("Stadium One").performClick()
        waitFor { activity.currentStreamUrl.value != null }
        // The route is the template; the actual directPlay value is read from the back stack
        // arguments on the next line.
        assertEquals("live_tv?directPlay={directPlay}&categoryId={categoryId}", route)
        assertTrue(activity.navController.currentBackStackEntry!!.arguments!!.getBoolean("directPlay"))
        // Channel 201 is the one whose HLS path this URL must start with.
        assertTrue(activity.currentStreamUrl.value!!.startsWith("https://stream.tvstream.example/hls/live/201/"))
    }

    @Test
    fun opensACategoryFromHome() {
        startPaid()
        // On Home, the first clickable "Sports" node is the categories row entry.
        node("Sports").performClick()
        waitForText("Trackside")
        assertEquals("category/{categoryId}/{categoryName}", route)
        waitForText("Stadium One")
        // The category screen must also fetch that category's channels from the backend.
        waitFor { requested("GET /api/v1/channelsbycat/2") }
    }

    @Test
    fun opensACategoryWhoseNameHoldsASlash() {
        start(PaidBackend().apply {
            catalog.data.add("pending_commands", JsonArray())
            // Renames the second category (index 1) before launch, so the app loads the name with
            // a slash from the start.
            catalog.data.getAsJsonArray("categories")[1].asJsonObject.addProperty("name", "Sports/Racing")
        })
        waitForText("Live TV Categories")
        node("Sports/Racing").performClick()
        waitForText("Trackside")
        // A slash in a path argument could add a route segment; this checks the category route
        // still matched.
        assertEquals("category/{categoryId}/{categoryName}", route)
    }

    @Test
    fun opensAMovieFromHomeAndPlaysIt() {
        startPaid()
        homeItem("Signal Lost").performClick()
        waitForText("PLAY NOW")
        assertEquals("movie_detail/{movieId}", route)
        node("PLAY NOW").performClick()
        waitFor { route.startsWith("movie_player") }
        assertTrue(requested("POST /api/v1/movies/stream"))
        // The player receives the movie's id as contentId.
        assertEquals(402, activity.navController.currentBackStackEntry!!.arguments!!.getInt("contentId"))
    }

    @Test
    fun opensASeriesFromHomeAndPlaysAnEpisode() {
        startPaid()
        homeItem("Lighthouse Keepers").performClick()
        // Opened by id: the screen draws the series from its loaded details
        waitForText("Fog Bank")
        assertEquals("series_detail/{seriesId}", route)
        node("Fog Bank").performClick()
        waitFor { route.startsWith("movie_player") }
        assertTrue(requested("POST /api/v1/series/generate-stream"))
        // For an episode, contentId is the episode's id, not the series id.
        assertEquals(6002, activity.navController.currentBackStackEntry!!.arguments!!.getInt("contentId"))
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun fullscreenFromTheListKeepsThePreviewedChannel() {
        startPaid()
        drawer("Live TV")
        waitForText("Stadium One")
        node("Stadium One").performClick()
        // The first click only previews the channel in the list.
        waitFor { activity.currentStreamUrl.value?.contains("/hls/live/201/") == true }
        // The second OK goes fullscreen, where the drawer (and so the list) goes
        node("Stadium One").performClick()
        // The list heading disappearing is the sign that fullscreen was reached.
        waitFor { compose.onAllNodesWithText("All Channels").fetchSemanticsNodes().isEmpty() }
        // Zapping goes on from the previewed channel: up to Trackside, down to Stadium One again
        compose.onRoot().performKeyInput { pressKey(Key.ChannelUp) }
        waitFor { activity.currentStreamUrl.value?.contains("/hls/live/202/") == true }
        compose.onRoot().performKeyInput { pressKey(Key.ChannelDown) }
        waitFor { activity.currentStreamUrl.value?.contains("/hls/live/201/") == true }
    }

    @Test
    fun playsACatchUpProgramme() {
        startPaid()
        drawer("Catch-up")
        // The stand-in's recordings follow the clock: the newest date's first programme, whatever the hour
        waitFor { compose.waitForIdle(); activity.dvrEpgData.value != null }
        // The programme title is read from the loaded data rather than fixed, because it depends
        // on the current time.
        val programme = activity.dvrEpgData.value!!.run { getChannelsForDate(dates[0])[0].programs[0].title }
        waitForText(programme)
        node(programme).performClick()
        waitFor { route.startsWith("movie_player") }
        assertEquals("catchup", activity.navController.currentBackStackEntry!!.arguments!!.getString("contentType"))
    }

    @Test
    fun searchFindsAChannelAndPlaysIt() {
        startPaid()
        compose.onNode(hasContentDescription("Search") and hasClickAction()).performClick()
        "HARB".forEach { compose.onNode(hasText(it.toString()) and hasClickAction()).performClick() }
        waitForText("Harbor News 24")
        node("Harbor News 24").performClick()
        waitFor { activity.currentStreamUrl.value != null }
        // The channel found by name must play under channel 101's HLS path.
        assertTrue(activity.currentStreamUrl.value!!.startsWith("https://stream.tvstream.example/hls/live/101/"))
    }

    @Test
    fun changesASetting() {
        startPaid()
        drawer("Settings")
        node("General").performClick()
        node("24-Hour Time Format").performClick()
        // The check reads the stored setting through SettingsManager, not the switch drawn on
        // screen.
        waitFor { SettingsManager.getUse24HourFormat(context) }
    }

    @Test
    fun opensTheNotificationsAndReadsOne() {
        startPaid()
        compose.onNode(hasContentDescription("Notifications") and hasClickAction()).performClick()
        waitForText("4 unread")
        node("New on Movies").performClick()
        // Reading one notification drops the unread count from 4 to 3, and the app reports it to
        // the backend with that notification's id.
        waitForText("3 unread")
        assertTrue(requested("PUT /api/v1/notifications/2/read"))
    }

    @Test
    fun togglesAFavouriteChannel() {
        startPaid()
        drawer("Live TV")
        waitForText("Civic Channel")
        // A long press, sent as a semantics action, opens the channel's menu.
        node("Civic Channel").performSemanticsAction(SemanticsActions.OnLongClick)
        node("Add to Favorites").performClick()
        waitFor { requested("POST /api/v1/subscriber/favorites/channels") }
        // After the add, the activity's favorite set must be exactly {101, 102}.
        assertEquals(setOf(101, 102), activity.favoriteChannelIds.value)
    }

    @Test
    fun resumesFromContinueWatching() {
        // saveProgress is a suspend function, so it runs in runBlocking before the app starts.
        // This way Home reads the saved progress at launch.
        runBlocking {
            WatchProgressManager.saveProgress(
                context, WatchProgress(401, "movie", 600_000L, 6_240_000L, 0, System.currentTimeMillis(), title = "The Quiet Orchard")
            )
        }
        startPaid()
        waitForText("Continue Watching")
        homeItem("The Quiet Orchard").performClick()
        waitFor { route.startsWith("movie_player") }
        val arguments = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals(401, arguments.getInt("contentId"))
        // The player starts at the saved 600,000 ms (10 minutes of a 104-minute item), not at
        // zero.
        assertEquals(600_000L, arguments.getLong("initialPosition"))
    }

    @Test
    fun changeChannelFromTheHeartbeatPlaysThatChannel() {
        val backend = startPaid()
        // Waits for the first heartbeat, which carried the empty command list.
        waitFor { backend.heartbeats.size == 1 }
        // The operator queues the stand-in's commands (change_channel to 101 among them); the next heartbeat brings them
        backend.catalog.data.add("pending_commands", Backend().catalog.data.get("pending_commands"))
        // single() checks that the app enqueued exactly one unique HeartbeatWork.
        val heartbeat = WorkManager.getInstance(context).getWorkInfosForUniqueWork("HeartbeatWork").get().single()
        // Marks the period delay as met, so the synchronous executor runs the next heartbeat at
        // once instead of after its interval.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(heartbeat.id)

        waitFor { activity.currentStreamUrl.value?.contains("/hls/live/101/") == true }
        assertEquals("live_tv?directPlay={directPlay}&categoryId={categoryId}", route)
        // The command also opens Live TV on category 1.
        assertEquals(1, activity.navController.currentBackStackEntry!!.arguments!!.getInt("categoryId"))
    }
}
