/*
 * Builds a TV side navigation rail that widens while focus is inside it and places the screen
 * content beside it. NavigationDrawer keeps one expanded flag, drives the rail width from it, and
 * passes it to every NavigationItem so each one can show or fade its label. Each item tracks its
 * own focus to choose its selected or focused look. The caller owns which destination is selected
 * and gets clicks through onDestinationSelected.
 */
package com.example.ttnbox.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import androidx.tv.material3.Icon
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Border
import com.example.ttnbox.R

@Composable
fun NavigationDrawer(
    selectedDestination: NavDestination,
    onDestinationSelected: (NavDestination) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The column's hasFocus listener both sets and clears this flag, while the item callbacks only
    // ever set it to true, so the rail collapses only when focus leaves the whole column.
    var isExpanded by remember { mutableStateOf(false) }

    // Animate drawer width between collapsed (80dp) and expanded (240dp)
    val drawerWidth by animateDpAsState(
        targetValue = if (isExpanded) 240.dp else 80.dp,
        animationSpec = tween(durationMillis = 300),
        label = "drawerWidth"
    )

    Row(
        modifier = modifier.fillMaxSize()
    ) {
        // hasFocus is true when the column or any child holds focus, so moving between items keeps
        // the rail expanded; the width animates over 300 ms, and the content box resizes with it.
        Column(
            modifier = Modifier
                .width(drawerWidth)
                .fillMaxHeight()
                .background(NavColors.background)
                .onFocusChanged { isExpanded = it.hasFocus }
                .padding(top = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo at top
            if (isExpanded) {
                // The logo swaps as soon as the flag flips, not when the width animation finishes.
                Text(
                    text = "THIRAIBOX",
                    color = NavColors.accent,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.sp,
                    modifier = Modifier.padding(start = 25.dp, bottom = 40.dp)
                )
            } else{
                Icon(
                    painter = painterResource(id = R.drawable.ic_play),
                    contentDescription = "Logo",
                    tint = NavColors.accent,
                    modifier = Modifier.padding(bottom = 40.dp)
                        .size(32.dp)
                )
            }


            // The rail lists the items in the enum's declaration order, and exactly one is marked
            // selected, because selectedDestination is always one of these entries.
            NavDestination.entries.forEach { destination ->
                val isSelected = selectedDestination == destination

                NavigationItem(
                    destination = destination,
                    isSelected = isSelected,
                    isExpanded = isExpanded,
                    onClick = { onDestinationSelected(destination) },
                    onFocusChanged = { focused ->
                        if (focused) {
                            // Only focus gained is acted on here. Focus lost is left to the
                            // column's hasFocus listener, so stepping from one item to the next
                            // does not collapse the rail in between.
                            isExpanded = true
                        }
                    }
                )
            }
        }

        // weight(1f) gives the content all the width the rail leaves, so it reflows as drawerWidth
        // animates between 80 and 240 dp.
        Box(
            modifier = Modifier.weight(1f).fillMaxHeight()
        ) {
            content()
        }
    }
}

@Composable
private fun NavigationItem(
    destination: NavDestination,
    isSelected: Boolean,
    isExpanded: Boolean,
    onClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // This mirrors the Surface's own focus so the unfocused colours and the border below can match
    // the focused look.
    var isFocused by remember { mutableStateOf(false) }

    // Text fade in/out animation
    val textAlpha by animateFloatAsState(
        targetValue = if (isExpanded) 1f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "textAlpha"
    )

    // Selected and focused items share one look. For example, a selected item that has lost focus
    // keeps the hover background and the accent border.
    val backgroundColor = when {
        isSelected || isFocused -> NavColors.hoverBackground
        else -> Color.Transparent
    }

    val textColor = when {
        isSelected || isFocused -> NavColors.textWhite
        else -> NavColors.textGrey
    }

    // This colour feeds only the border gradient, not the icon tint.
    val iconColor = when {
        isSelected || isFocused -> NavColors.accent
        else -> Color.Transparent
    }

    // The container colour and border apply when the surface is unfocused, and the focused
    // variants apply when it has focus. Because backgroundColor already folds in isFocused, both
    // cases give the same colour.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .onFocusChanged {
                // Both true and false are forwarded, but the drawer's callback reacts only to
                // true.
                isFocused = it.isFocused
                onFocusChanged(it.isFocused)
            },
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(0.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = backgroundColor,
            focusedContainerColor = NavColors.hoverBackground
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    width = if (isSelected || isFocused) 3.dp else 0.dp,
                    brush = Brush.horizontalGradient(listOf(iconColor, Color.Transparent))
                ),
                shape = RoundedCornerShape(0.dp)
            ),
            focusedBorder = Border(
                border = BorderStroke(
                    width = 3.dp,
                    brush = Brush.horizontalGradient(listOf(NavColors.accent, Color.Transparent))
                ),
                shape = RoundedCornerShape(0.dp)
            )
        )
    ) {
        // The 3 dp start padding on plain items matches the 3 dp border width that selected or
        // focused items get.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = if (isSelected || isFocused) 0.dp else 3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon - centered in collapsed state
            Box(
                modifier = Modifier.width(80.dp),
                contentAlignment = Alignment.Center
            ) {
                // The 80 dp box equals the drawer's collapsed width, which is what keeps the icon
                // centred in the narrow rail.
                Icon(
                    painter = painterResource(id = destination.iconRes),
                    contentDescription = destination.title,
                    tint = if (isSelected || isFocused) NavColors.accent else textColor,
                    modifier = Modifier.size(24.dp)
                )
            }

            // Label text - fades in when expanded
            if (isExpanded) {
                // The label leaves composition as soon as isExpanded turns false, so only the 200
                // ms fade-in from alpha 0 to 1 is ever shown.
                Text(
                    text = destination.title,
                    color = textColor.copy(alpha = textAlpha),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

// The drawer's colours, from the components' shared palette
internal object NavColors {
    /**
     * These entries only alias the shared palette, so changing those values also changes the
     * drawer.
     */
    val background = BgDark
    val accent = Accent
    val hoverBackground = BgHover
    val textWhite = TextWhite
    val textGrey = TextGrey
}
