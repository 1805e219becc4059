/*
 * Draws the My List button body: a row padded 16 dp horizontally and 8 dp vertically, with 6 dp
 * between a 14 dp outline-favorite icon and a bold 12 sp label. It mirrors HomeWatchButtonContent
 * in everything except the icon, the texts and the color.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.example.ttnbox.R

/** Surface content: favorite icon and "My List" label laid out in a row. */
internal object HomeMyListButtonContent {

    @Composable
    operator fun invoke() {
        // The bare Modifier is the starting point for both the row and the icon, so neither
        // inherits the other's padding or size.
        val modifier = Modifier
        Row(
            modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A single white value tints both the icon and the text so they stay matched.
            // HomeWatchButtonContent uses black instead.
            val contentColor = Color.White
            // The content description is "Add", which differs from the visible label.
            Icon(painterResource(R.drawable.ic_favorite_border), "Add", modifier.size(14.dp), contentColor)
            Text("My List", color = contentColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}
