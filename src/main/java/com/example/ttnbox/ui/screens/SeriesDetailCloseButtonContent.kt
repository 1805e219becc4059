package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import com.example.ttnbox.R

// Box holding a single icon
internal object SeriesDetailCloseButtonContent {
    /**
     * The scope argument is never read.
     */
    @Composable
    operator fun invoke(column: BoxScope) {
        val modifier = Modifier
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The "Close" icon passes 24 with the modifier, against 14, 16 and 18 in the other
            // screens, and is coloured white.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Close",
                modifier = modifier.size(24.dp),
                tint = Color.White
            )
        }
    }
}
