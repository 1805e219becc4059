/*
 * Draws the placeholder for a search with no results. It is a full-width box 200 dp high with a
 * faded search icon centred above a message that quotes the query.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.example.ttnbox.R

@Composable
internal fun EmptySearchItem(
    searchQuery: String,
) {
    // Box: full width, 200 high, content centered
    Box(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        // Column: children centered horizontally
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The tint is TextGrey at 40% alpha, so the icon is dimmer than the message below it.
            // Its content description is null, so the icon is treated as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = TextGrey.copy(alpha = 0.4f)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The query is placed in the text exactly as given, so an empty query shows an empty
            // pair of quotes.
            Text(
                "No results for \"$searchQuery\"",
                color = TextGrey,
                fontSize = 13.sp,
            )
        }
    }
}
