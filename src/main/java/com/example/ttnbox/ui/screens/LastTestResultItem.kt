/*
 * Draws a card summarising the latest speed test from one caller-owned float state. The card shows
 * a label and the speed in Mbps on the left and a quality label on the right. The quality text
 * comes from SpeedTestManager.getQualityForSpeed, but its colour comes from the local thresholds
 * below, so the two sets of limits must be kept in step by hand.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.example.ttnbox.utils.SpeedTestManager

internal class LastTestResultItem(
    private val lastResult: MutableFloatState,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(BgCard, RoundedCornerShape(12.dp))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // SpaceBetween across the full width puts the text column at the left edge and the
            // quality label at the right edge.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Last Test Result",
                        color = TextGrey,
                        fontSize = 14.sp,
                    )
                    // Rounds to one decimal place, so 37.46 becomes "37.5 Mbps". String.format
                    // uses the default locale, so some locales print a comma as the separator.
                    Text(
                        text = String.format("%.1f", lastResult.floatValue) + " Mbps",
                        color = Accent,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                // Reads the same state as the label above, so the colour and the number shown
                // always come from one value.
                val speed = lastResult.floatValue
                // Colour follows the speed tier of the last result
                val qualityColor =
                    when {
                        // Conditions are checked top down and the first one met wins. For example,
                        // 30.0 fails 50 but passes 25 and gets Accent, while 9.9 passes none and
                        // falls to ErrorRed.
                        speed >= 50.0f -> SuccessGreen

                        speed >= 25.0f -> Accent

                        speed >= 10.0f -> WarningOrange

                        else -> ErrorRed
                    }
                Text(
                    text = SpeedTestManager.getQualityForSpeed(lastResult.floatValue).displayName,
                    color = qualityColor,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
