/*
 * Robolectric Compose tests render CategoryScreen inside a NavHost that starts on the Category
 * route for News. The categories and channels come through the app's ApiService from a backend
 * started in-process with Backend.start(PaidBackend()). openNews signs in, loads both lists,
 * reverses the channel list and sets the content, so any order the screen shows cannot simply be
 * the input order. Plays are recorded in played, and the NavHostController is kept so tests can
 * inspect the back stack. After each test the backend is stopped and session unlocks are cleared.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.signIn
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.SettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class CategoryScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started when the test instance is built, so there is one backend per test, stopped in stop.
     */
    private val backend = Backend.start(PaidBackend())
    private val played = mutableListOf<Int>()
    /**
     * Assigned inside setContent, so it is usable only after openNews has composed.
     */
    private lateinit var nav: NavHostController

    @After
    fun stop() {
        backend.stop()
        // Without this, an unlock granted by a PIN in one test would carry into the next.
        SettingsManager.clearSessionUnlocks()
    }

    /** The category route for News (1), over the stand-in's categories and channels in reverse order. */
    private fun openNews() {
        // The token from signIn is sent as a Bearer header on both requests.
        val bearer = "Bearer " + signIn(context)
        val api = NetworkManager.getRetrofit(context, "https://api.tvstream.example").create(ApiService::class.java)
        val categories = runBlocking { api.getCategories(bearer).body()!! }
        // Reversed so the left-to-right order asserted later cannot come from the order the
        // backend returned.
        val channels = runBlocking { api.getChannels(bearer).body()!! }.reversed()
        compose.setContent {
            nav = rememberNavController()
            TTNBoxTheme {
                // Starting on a route built from id 1 and the name News means CategoryScreen reads
                // both from its navigation arguments, as real navigation would supply them.
                NavHost(nav, startDestination = Screen.Category.createRoute(1, "News")) {
                    composable(
                        Screen.Category.route,
                        arguments = listOf(
                            navArgument("categoryId") { type = NavType.IntType },
                            navArgument("categoryName") { type = NavType.StringType }
                        )
                    ) { entry ->
                        CategoryScreen(
                            categoryId = entry.arguments?.getInt("categoryId") ?: -1,
                            categoryName = entry.arguments?.getString("categoryName").orEmpty(),
                            categories = categories,
                            channels = channels,
                            favoriteChannelIds = setOf(102),
                            navController = nav,
                            onPlayChannel = { channel: ChannelResponse -> played += channel.id }
                        )
                    }
                }
            }
        }
    }

    @Test
    fun listsTheCategorysChannelsInOrderAndPlaysTheClickedOne() {
        openNews()

        compose.onNodeWithText("NEWS CHANNELS").assertExists()
        // Only the News channels are counted, 2 here, and the Sports channel Stadium One is
        // absent.
        compose.onNodeWithText("2 Live Broadcasts & Streaming Channels").assertExists()
        compose.onNodeWithText("Stadium One").assertDoesNotExist()
        val first = compose.onNodeWithText("Harbor News 24").getUnclippedBoundsInRoot().left
        val second = compose.onNodeWithText("Civic Channel").getUnclippedBoundsInRoot().left
        // Channel 101 sits left of 102 even though the input listed them reversed.
        assertTrue(first < second)

        compose.onNodeWithText("Civic Channel").performClick()
        compose.waitForIdle()
        assertEquals(listOf(102), played)
        // The clicked channel is kept on the back stack entry for when the route is shown again.
        assertEquals(102, nav.currentBackStackEntry?.savedStateHandle?.get<Int>("focusedChannelId"))
    }

    @Test
    fun aLockedChannelPlaysOnlyAfterThePin() {
        // Also cleared here, so a leftover unlock cannot let the first click play straight away.
        SettingsManager.clearSessionUnlocks()
        SettingsManager.setParentalEnabled(context, true)
        // With parental control on and 101 locked, clicking it must open the PIN dialog instead of
        // playing.
        SettingsManager.addLockedChannel(context, 101)
        openNews()

        compose.onNodeWithText("Harbor News 24").performClick()
        compose.onNodeWithText("Channel Locked").assertExists()
        assertEquals(emptyList<Int>(), played)

        // onNode fails unless exactly one node accepts text, so the PIN field must be the only
        // text input on screen.
        compose.onNode(hasSetTextAction()).performTextInput("0000")
        compose.onNodeWithText("Unlock").performClick()
        compose.waitForIdle()
        // After the PIN is accepted, the pending channel plays and the dialog closes.
        assertEquals(listOf(101), played)
        compose.onNodeWithText("Channel Locked").assertDoesNotExist()
    }
}
