/*
 * Draws the inner row of the speed test button: an icon and a bold label whose look follows the
 * running flag shared as a MutableState. The flag is checked separately for the icon tint, the
 * label text and the label color, so all three switch together when it changes.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.example.ttnbox.R

/**
 * Conteúdo do botão de teste de velocidade: ícone e rótulo,
 * esmaecidos enquanto o teste está em execução.
 */
class SpeedTestButtonContent(
    private val isRunningDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Padding of 32 dp across and 14 dp down sets the button's size around the 20 dp icon and
        // the label, which sit 10 dp apart and are centered vertically.
        Row(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_speed),
                contentDescription = "Run Test",
                modifier = Modifier.size(20.dp),
                tint = if (isSpeedTestRunning(isRunningDelegate)) {
                    TextGrey
                } else {
                    Color.White
                }
            )
            // The label reads Testing... while the flag is set and Run Speed Test otherwise, using
            // the same grey-or-white choice as the icon tint.
            Text(
                text = if (isSpeedTestRunning(isRunningDelegate)) {
                    "Testing..."
                } else {
                    "Run Speed Test"
                },
                color = if (isSpeedTestRunning(isRunningDelegate)) {
                    TextGrey
                } else {
                    Color.White
                },
                fontWeight = FontWeight.Bold
            )
        }
    }
}
