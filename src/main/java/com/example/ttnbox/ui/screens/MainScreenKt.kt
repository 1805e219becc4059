/*
 * Lays out the TV main screen as a navigation drawer wrapped around a content area, both driven by
 * one remembered selection. Picking Live TV, Movies, Catch-Up or Settings in the drawer updates
 * that selection and also calls the caller's matching navigation callback. Picking Home or Series
 * only updates the selection. Home receives the featured content and shortcuts that update the
 * selection the same way. Every other selection shows a shared placeholder panel with a fixed
 * title and subtitle.
 */
@file:JvmName("MainScreenKt")

package com.example.ttnbox.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.ui.components.NavDestination
import com.example.ttnbox.ui.components.NavigationDrawer

/**
 * Passes fixed catch-up text to the shared placeholder panel; the other placeholder functions
 * below follow the same pattern with their own titles.
 */
@Composable
private fun CatchupPlaceholder(onBack: () -> Unit) {
    PlaceholderScreen("Catch-Up", "Navigate to catch-up...")
}

@Composable
private fun LiveTvPlaceholder(onBack: () -> Unit) {
    PlaceholderScreen("Live TV", "Navigate to channels...")
}

@Composable
fun MainScreen(
    featuredContent: List<FeaturedContentResponse>,
    onFeaturedClick: (FeaturedContentResponse) -> Unit,
    onNavigateToChannels: () -> Unit,
    onNavigateToMovies: () -> Unit,
    onNavigateToCatchup: () -> Unit,
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The selection starts at HOME and survives recomposition; because the content branch below
    // reads it, every assignment redraws both the drawer highlight and the content area.
    var selectedDestination by remember { mutableStateOf(NavDestination.HOME) }

    NavigationDrawer(
        selectedDestination,
        { destination ->
            selectedDestination = destination
            // Home and series are shown inside this screen; the others hand off to their own screens.
            when (destination) {
                NavDestination.HOME, NavDestination.SERIES -> Unit
                // The selection is assigned before this callback runs, so the drawer already marks
                // Live TV as chosen while the caller navigates away.
                NavDestination.LIVE_TV -> onNavigateToChannels()
                NavDestination.MOVIES -> onNavigateToMovies()
                NavDestination.CATCHUP -> onNavigateToCatchup()
                NavDestination.SETTINGS -> onNavigateToSettings()
            }
        },
        modifier.fillMaxSize().background(AppColors.bgDark)
    ) {
        // Tracing one case: choosing MOVIES sets the selection, calls onNavigateToMovies, and on
        // the next composition this branch renders MoviesPlaceholder.
        when (selectedDestination) {
            // Home's shortcuts repeat the drawer's order of steps: set the selection first, then
            // call the caller's callback, so the drawer stays in step with wherever Home sent the
            // user.
            NavDestination.HOME -> HomeScreen(
                featuredContent = featuredContent,
                onFeaturedClick = onFeaturedClick,
                onNavigateToChannels = {
                    selectedDestination = NavDestination.LIVE_TV
                    onNavigateToChannels()
                },
                onNavigateToMovies = {
                    selectedDestination = NavDestination.MOVIES
                    onNavigateToMovies()
                },
                onNavigateToCatchup = {
                    selectedDestination = NavDestination.CATCHUP
                    onNavigateToCatchup()
                }
            )
            // Each placeholder receives a lambda that returns the selection to HOME.
            NavDestination.LIVE_TV -> LiveTvPlaceholder(onBack = { selectedDestination = NavDestination.HOME })
            NavDestination.MOVIES -> MoviesPlaceholder(onBack = { selectedDestination = NavDestination.HOME })
            NavDestination.SERIES -> SeriesPlaceholder(onBack = { selectedDestination = NavDestination.HOME })
            NavDestination.CATCHUP -> CatchupPlaceholder(onBack = { selectedDestination = NavDestination.HOME })
            NavDestination.SETTINGS -> SettingsPlaceholder(onBack = { selectedDestination = NavDestination.HOME })
        }
    }
}

@Composable
private fun MoviesPlaceholder(onBack: () -> Unit) {
    PlaceholderScreen("Movies", "Navigate to movies...")
}

/**
 * Fills the available space on the dark background with 60dp padding, then stacks a 32sp title
 * over a grey 16sp subtitle.
 */
@Composable
private fun PlaceholderScreen(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.bgDark)
            .padding(60.dp)
    ) {
        Column {
            Text(
                text = title,
                color = androidx.compose.ui.graphics.r.c,
                fontSize = 32.sp,
                fontWeight = androidx.compose.ui.text.font.m_2.u
            )
            // Keeps an 8dp gap between the title and subtitle.
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                color = AppColors.textGrey,
                fontSize = 16.sp
            )
        }
    }
}

@Composable
private fun SeriesPlaceholder(onBack: () -> Unit) {
    PlaceholderScreen("Series", "Navigate to series...")
}

@Composable
private fun SettingsPlaceholder(onBack: () -> Unit) {
    PlaceholderScreen("Settings", "Navigate to settings...")
}
