/*
 * Renders the "Continue Watching" title and a horizontally scrolling TV row of wide cards, one per
 * kept entry, with each card passing its own entry to onFeaturedClick when clicked.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import com.example.ttnbox.data.model.FeaturedContentResponse

@Composable
internal fun ContinueWatchingRowItem(
    continueContent: List<FeaturedContentResponse>,
    onFeaturedClick: (FeaturedContentResponse) -> Unit,
) {
    SectionTitle("Continue Watching")
    TvLazyRow(
        modifier = Modifier.padding(bottom = 20.dp),
        contentPadding = PaddingValues(horizontal = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only the last five entries are shown
        val continueItems = continueContent.takeLast(5)
        // takeLast(5) keeps list order: with eight entries, the cards show entries four to eight.
        // With five or fewer, all of them appear, and an empty list leaves the row blank.
        items(continueItems) { item ->
            WideCard(
                item.displayTitle,
                "Resume watching",
                item.displayBanner,
                { onFeaturedClick(item) },
            )
        }
    }
}
