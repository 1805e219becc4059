/*
 * Draws a TV top bar with a logo on the left, a row of clickable tabs in the middle and a
 * right-aligned time and date. TVHeader builds one TVNavigationTab per TVTab entry, marks the one
 * equal to selectedTab, and reports clicks through onTabSelected(tab). The selected tab, time and
 * date all come from the caller, and the header holds no state of its own. TVNavigationTab picks
 * its colors from the selected flag and leaves focus and press styling to the TV Surface.
 */
package com.example.ttnbox.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.example.ttnbox.R
import com.example.ttnbox.ui.theme.TTNBoxColors
import com.example.ttnbox.ui.theme.TTNBoxTypography
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun TVHeader(selectedTab: TVTab, onTabSelected: (TVTab) -> Unit, currentTime: String, currentDate: String, modifier: Modifier = Modifier) {
    // The 72dp bar fades from solid background at the top to 95% opacity at the bottom, and insets
    // its content 48dp on each side.
    Row(modifier = modifier.fillMaxWidth(1f).height(72.dp).background(brush = Brush.verticalGradient(colors = listOf(TTNBoxColors.background, TTNBoxColors.background.copy(alpha = 0.95f)))).padding(horizontal = 48.dp), verticalAlignment = Alignment.CenterVertically) {
        // Color.Unspecified keeps the logo drawable in its own colors instead of tinting it.
        Icon(painter = painterResource(R.drawable.logo), contentDescription = "TTNBox Logo", modifier = Modifier.size(48.dp), tint = Color.Unspecified)
        Spacer(modifier = Modifier.width(32.dp))
        // Tabs take the remaining width between the logo and the clock
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A tab is highlighted only when it equals selectedTab, so a click changes the
            // highlight only after the caller passes the clicked tab back as selectedTab.
            TVTab.getEntries().forEach({ tab ->
                TVNavigationTab(tab = tab, selected = selectedTab == tab, onClick = { onTabSelected(tab) })
            })
        }
        Spacer(modifier = Modifier.width(24.dp))
        // Time and date are shown exactly as passed in, with the date in the secondary text color.
        Column(horizontalAlignment = Alignment.End) {
            Text(text = currentTime, color = TTNBoxColors.onBackground, style = TTNBoxTypography.titleMedium)
            Text(text = currentDate, color = TTNBoxColors.textSecondary, style = TTNBoxTypography.bodyMedium)
        }
    }
}

@Composable
fun TVNavigationTab(
    tab: TVTab,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A selected tab gets a 20% primary fill and an unselected one stays transparent, and the
    // content color follows the same flag.
    val containerColor = if (selected) TTNBoxColors.primary.copy(alpha = 0.2f) else Color.Transparent
    val contentColor = if (selected) TTNBoxColors.primary else TTNBoxColors.onSurface
    
    Surface(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = containerColor,
            focusedContainerColor = TTNBoxColors.primary.copy(alpha = 0.3f),
            pressedContainerColor = TTNBoxColors.primary.copy(alpha = 0.4f)
        ),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(22.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
    ) {
        // The 10dp vertical padding leaves 24dp of the 44dp height for content, which fits the
        // 20dp icon.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(tab.iconResId),
                contentDescription = tab.title,
                modifier = Modifier.size(20.dp),
                tint = contentColor
            )

            Text(
                text = tab.title,
                color = contentColor,
                style = TTNBoxTypography.labelLarge
            )
        }
    }
}
