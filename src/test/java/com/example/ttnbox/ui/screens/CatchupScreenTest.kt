/*
 * Robolectric Compose tests drive CatchupScreen at 1280x720dp through the show harness, which
 * passes the EPG data and the loading flag as lambdas read inside setContent. Tests that back
 * those lambdas with mutableStateOf can change the values after composition and watch the screen
 * recompose. The EPG is built from a JSON literal keyed by yesterday's and today's dates, then
 * parsed with Gson and DvrEpgData.fromRawResponse. The screen's callbacks are recorded in fetches
 * and played, and the left and top helpers compare on-screen positions to check ordering.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import com.example.ttnbox.data.model.DvrChannel
import com.example.ttnbox.data.model.DvrEpgData
import com.example.ttnbox.data.model.DvrProgram
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class CatchupScreenTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * Counts calls to onFetchDvrEpg. JUnit builds a fresh instance for each test, so every test
     * starts at zero.
     */
    private var fetches = 0
    /**
     * Ids passed to onPlayProgram, in click order.
     */
    private val played = mutableListOf<Int>()

    /**
     * Returns the yyyy-MM-dd key the EPG JSON uses, shifted by offset days from now. For example,
     * day(-1) is yesterday and day(0) is today, so the data holds one past date and one current
     * date whenever the tests run.
     */
    private fun day(offset: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time)

    // GET epg/dvr-enabled-channels as the app parses it: { date: { channel name: {logo, programs} } }.
    private fun epg(): DvrEpgData {
        // Yesterday holds one programme, id 11. Today has two channels, and its three programmes
        // carry a real stream_url, an empty one and a null one, which the play test relies on.
        val json = """{
          "${day(-1)}": {"Harbor News 24": {"programs": [
            {"id": 11, "title": "World Desk", "start_time": "09:00", "end_time": "09:30", "stream_url": "https://stream.tvstream.example/catchup/101-a.m3u8"}]}},
          "${day(0)}": {
            "Harbor News 24": {"programs": [
              {"id": 1, "title": "Morning Headlines", "start_time": "06:00", "end_time": "06:30", "stream_url": "https://stream.tvstream.example/catchup/101-b.m3u8"},
              {"id": 2, "title": "Weather Watch", "start_time": "06:30", "end_time": "07:00", "stream_url": ""}]},
            "Civic Channel": {"programs": [
              {"id": 3, "title": "Council Live", "start_time": "08:00", "end_time": "09:00", "stream_url": null}]}}
        }"""
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds a Map of
        // date to channel name to DvrChannel instead of raw maps.
        val type = object : TypeToken<Map<String, Map<String, DvrChannel>>>() {}.type
        return DvrEpgData.fromRawResponse(Gson().fromJson(json, type))
    }

    /**
     * The lambdas are called during composition, so state they read triggers recomposition. A
     * plain { epg() } lambda simply rebuilds the same data each time.
     */
    private fun show(data: () -> DvrEpgData?, loading: () -> Boolean = { false }) = rule.setContent {
        TTNBoxTheme {
            CatchupScreen(
                onFetchDvrEpg = { fetches++ },
                dvrEpgData = data(),
                isLoading = loading(),
                onPlayProgram = { program: DvrProgram -> played += program.id }
            )
        }
    }

    /**
     * Bounds are in root coordinates and unclipped, so partly hidden nodes still report positions.
     * They are used only to compare order.
     */
    private fun left(text: String) = rule.onNodeWithText(text).getUnclippedBoundsInRoot().left
    private fun top(text: String) = rule.onNodeWithText(text).getUnclippedBoundsInRoot().top

    @Test
    fun asksForTheEpgOnceAndShowsLoadingUntilItComes() {
        // Starts as the screen looks before a fetch returns: no data and loading true.
        var data by mutableStateOf<DvrEpgData?>(null)
        var loading by mutableStateOf(true)
        show({ data }, { loading })
        rule.onNodeWithText("Loading recordings...").assertIsDisplayed()

        // Both states change together, as they would when a fetch completes. The count stays at 1,
        // so the data arriving does not cause a second request.
        data = epg()
        loading = false
        rule.onNodeWithText("Morning Headlines").assertIsDisplayed()
        assertEquals(1, fetches)
    }

    @Test
    fun listsDatesNewestFirstAndTheChannelsOfTheSelectedDate() {
        show({ epg() })
        // Date tabs sit in a row, so newest first means Today lies left of Yesterday.
        assertTrue(left("Today") < left("Yesterday"))
        // Today's channels, by name; yesterday's programmes are not shown.
        assertTrue(top("Civic Channel") < top("Harbor News 24"))
        rule.onNodeWithText("Council Live").assertIsDisplayed()
        // The time range is rendered as start - end from the programme's fields.
        rule.onNodeWithText("06:00 - 06:30").assertIsDisplayed()
        rule.onNodeWithText("World Desk").assertDoesNotExist()
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun choosingAnotherDateWithTheRemoteShowsItsProgrammes() {
        show({ epg() })
        // Focus starts on Today. DirectionRight moves to the Yesterday tab and DirectionCenter
        // selects it, as a remote would.
        rule.onNodeWithText("Today").requestFocus()
        rule.onNodeWithText("Today").performKeyInput { pressKey(Key.DirectionRight) }
        rule.onNodeWithText("Yesterday").performKeyInput { pressKey(Key.DirectionCenter) }

        // After the switch only yesterday's single channel and programme remain.
        rule.onNodeWithText("World Desk").assertIsDisplayed()
        rule.onNodeWithText("Morning Headlines").assertDoesNotExist()
        rule.onNodeWithText("Civic Channel").assertDoesNotExist()
    }

    @Test
    fun aProgrammeWithAStreamPlaysOneWithoutDoesNot() {
        show({ epg() })
        // Weather Watch has an empty stream and Council Live a null one, so only the Morning
        // Headlines click should reach onPlayProgram.
        rule.onNodeWithText("Weather Watch").performClick()
        rule.onNodeWithText("Council Live").performClick()
        rule.onNodeWithText("Morning Headlines").performClick()
        // Lets the click handlers settle before played is read.
        rule.waitForIdle()
        assertEquals(listOf(1), played)
    }

    @Test
    fun noDataOrAFailedFetchShowsTheEmptyState() {
        // An empty EPG and then null data must both produce the same empty message.
        var data by mutableStateOf<DvrEpgData?>(DvrEpgData.empty())
        show({ data })
        rule.onNodeWithText("No recordings available").assertIsDisplayed()

        data = null
        rule.onNodeWithText("No recordings available").assertIsDisplayed()
    }
}
