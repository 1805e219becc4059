/*
 * Checks that NavigationDrawer reports a destination chosen with remote D-pad keys through
 * onDestinationSelected.
 */
package com.example.ttnbox.ui.components

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.tv.material3.Text
import com.example.ttnbox.ui.theme.TTNBoxTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationDrawerTest {

    @get:Rule
    val composeRule = createComposeRule()

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun reportsTheDestinationChosenWithTheRemote() {
        // Stays null unless the drawer fires its selection callback.
        var chosen: NavDestination? = null
        composeRule.setContent {
            TTNBoxTheme {
                NavigationDrawer(NavDestination.HOME, onDestinationSelected = { chosen = it }) { Text("Content") }
            }
        }

        // Focus starts on Home. Two Down presses then land on Movies and Center selects it, which
        // relies on Movies sitting two items below Home in the drawer's order.
        composeRule.onNodeWithContentDescription("Home").requestFocus()
        composeRule.onRoot().performKeyInput {
            pressKey(Key.DirectionDown)
            pressKey(Key.DirectionDown)
            pressKey(Key.DirectionCenter)
        }
        assertEquals(NavDestination.MOVIES, chosen)
    }
}
