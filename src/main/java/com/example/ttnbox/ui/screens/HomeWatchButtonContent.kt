/*
 * Draws the Watch button body: a row padded 16 dp horizontally and 8 dp vertically, with 6 dp
 * between a 14 dp play icon and a bold 12 sp label. The layout is the same as
 * HomeMyListButtonContent, so spacing edits need repeating there to keep the two buttons aligned.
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

/** Surface content: play icon and "Watch" label laid out in a row. */
internal object HomeWatchButtonContent {

    @Composable
    operator fun invoke() {
        // Both the row and the icon build on this bare Modifier, each starting from an empty
        // chain.
        val modifier = Modifier
        Row(
            modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Black here versus white in HomeMyListButtonContent. One value covers both the icon
            // and the text.
            val contentColor = Color.Black
            Icon(painterResource(R.drawable.ic_play), "Play", modifier.size(14.dp), contentColor)
            Text("Watch", color = contentColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}
