/*
 * Picks a header caption from the search state and shows it as small grey text with 8 dp of
 * padding below it.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
internal fun CarouselHeaderItem(
    searchQuery: String,
    hasResults: Boolean,
) {
    // An empty query is checked first, so it shows the recommended caption whatever hasResults
    // says.
    val header =
        when {
            searchQuery.isEmpty() -> "Recommended"

            !hasResults -> "No Results Found"

            else -> "Results for \"$searchQuery\""
        }
    Text(
        header,
        modifier = Modifier.padding(bottom = 8.dp),
        color = TextGrey,
        fontSize = 13.sp,
    )
}
