/*
 * Draws the startup screen of a TV app from a SplashState value. Loading, authenticating and
 * success states show a pulsing logo that fades and scales in, with an optional looping progress
 * bar. Auth-failure and no-internet states show an error panel with the device MAC address and
 * action buttons. SplashScreen is the only public entry: it picks one private composable per
 * state, and the error panels share MacAddressBox and the file's colours. Clicks are only passed
 * up through the two callbacks, so the caller decides what retry or opening network settings does
 * and supplies the next state.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.example.ttnbox.R

// Colors
private val BgDark = Color(0xFF000000)
// Accent, TextWhite, TextGrey and ErrorRed are the screens' shared colours (ScreenColors.kt).
// Here Accent drives the logo tint, the glow, the loading bar, the MAC border and the retry button.
// Changing it recolors all of them.
private val CardBg = Color(0xFF1A1F29)


/**
 * Reads the state only to choose what to draw and never changes it, so the screen moves on only
 * when the caller recomposes it with a different SplashState. onWifiSettingsClick reaches only the
 * no-internet panel, while onRetryClick reaches both error panels.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun SplashScreen(
    state: SplashState,
    onRetryClick: () -> Unit,
    onWifiSettingsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The root fills the screen in black and centres whatever the chosen branch emits, so each
    // content composable only sizes itself and needs no outer positioning.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BgDark),
        contentAlignment = Alignment.Center
    ) {
        // Each branch is a separate call site in composition, so moving from Loading to
        // Authenticating creates a new SplashContent with fresh remembered state and replays its
        // entrance animation. A new status within Authenticating recomposes the same instance and
        // only swaps the text.
        when (state) {
            is SplashState.Loading -> {
                SplashContent("Loading...")
            }
            
            is SplashState.Authenticating -> {
                // The caller's status string is shown verbatim under the loading bar, and an empty
                // string simply leaves a blank line there.
                SplashContent(state.status)
            }
            
            is SplashState.Success -> {
                // With showProgress false, SplashContent draws neither the bar nor statusText, so
                // the success screen shows only the pulsing logo and the title.
                SplashContent("Welcome!", showProgress = false)
            }
            
            is SplashState.AuthFailed -> {
                // The message text comes from the state and is drawn in red. The MAC address is
                // shown so the user can read it out for activation.
                AuthFailedContent(
                    macAddress = state.macAddress,
                    message = state.message,
                    onRetryClick = onRetryClick
                )
            }
            
            is SplashState.NoInternet -> {
                NoInternetContent(
                    macAddress = state.macAddress,
                    onRetryClick = onRetryClick,
                    onWifiSettingsClick = onWifiSettingsClick
                )
            }
        }
    }
}

/**
 * Combines two effects on the logo: a looping pulse driven by one infinite transition, and a
 * one-time entrance driven by the visible flag. statusText appears only when showProgress is true.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun SplashContent(
    statusText: String,
    showProgress: Boolean = true
) {
    // Pulse animation for logo
    val infiniteTransition = rememberInfiniteTransition(label = "logo_pulse")
    // Scale moves from 1.0 to 1.1 in 1000 ms, and Reverse then brings it back over another 1000
    // ms, so one full pulse takes 2000 ms. Because it is applied to the outer Box, the glow shadow
    // grows with the icon.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = EaseInOutCubic),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    
    // Alpha shares the transition, duration and easing of scale, so both stay in lockstep: the
    // icon tint is faintest, at 0.8, at the same moment the logo is largest.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = EaseInOutCubic),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )
    
    // ENTRANCE ANIMATION
    var visible by remember { mutableStateOf(false) }
    
    // visible starts false and is set true only after the first composition, so AnimatedVisibility
    // sees a false-to-true change and plays the enter transition. If it started true, the content
    // would appear at once without fading. The Unit key means this runs once each time
    // SplashContent enters composition.
    LaunchedEffect(Unit) {
        visible = true
    }

    // On entry the content fades in from transparent while scaling from 80% to full size. Both run
    // for 800 ms, so they finish together.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(800)) + scaleIn(initialScale = 0.8f, animationSpec = tween(800)),
        exit = fadeOut() + scaleOut()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Logo Icon with Glow
            Box(
                modifier = Modifier
                    .scale(scale)
                    .shadow(
                        elevation = 20.dp,
                        shape = RoundedCornerShape(50),
                        ambientColor = Accent.copy(alpha = 0.4f),
                        spotColor = Accent.copy(alpha = 0.4f)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // painterResource loads the drawable during composition. The tint's alpha is
                // re-read on every animation frame, which is what makes the icon dim and brighten.
                Icon(
                    painter = painterResource(id = R.drawable.ic_play_circle),
                    contentDescription = "Thiraibox Logo",
                    modifier = Modifier.size(100.dp),
                    tint = Accent.copy(alpha = alpha)
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Logo Text
            Text(
                text = "THIRAIBOX",
                color = TextWhite,
                fontSize = 42.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 5.sp
            )

            // This 40 dp gap is drawn in every state, so when showProgress is false the column
            // simply ends with empty space under the title.
            Spacer(modifier = Modifier.height(40.dp))

            // Status/Progress
            if (showProgress) {
                // Each LoadingBar call owns its own transition, so the bar restarts from zero
                // whenever this block leaves composition and comes back.
                LoadingBar()
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = statusText,
                    color = TextGrey,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Progress rises linearly from 0 to 1 over 2000 ms. RepeatMode.Restart makes it jump back to 0
 * instead of reversing, so the bar fills left to right, empties at once and fills again.
 */
@Composable
private fun LoadingBar() {
    val infiniteTransition = rememberInfiniteTransition(label = "loading")
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "progress"
    )

    // The track is fixed at 200 x 4 dp, with 20% white behind the moving fill so the empty part
    // stays visible.
    Box(
        modifier = Modifier
            .width(200.dp)
            .height(4.dp)
            .background(TextWhite.copy(alpha = 0.2f), RoundedCornerShape(2.dp))
    ) {
        // fillMaxWidth takes progress as a fraction of the 200 dp track. At 500 ms progress is
        // 0.25, so the fill is 50 dp wide; at 1000 ms it is 100 dp. At the start of each cycle the
        // fraction is 0 and the fill has no width.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(Accent, Accent.copy(alpha = 0.8f))
                    ),
                    shape = RoundedCornerShape(2.dp)
                )
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(2.dp),
                    ambientColor = Accent
                )
        )
    }
}

/**
 * Builds the unauthorised panel from top to bottom: icon, title, the reason from the state, a
 * fixed explanation, the MAC card and a single retry button. The fixed spacers set its vertical
 * rhythm.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun AuthFailedContent(
    macAddress: String,
    message: String,
    onRetryClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.padding(40.dp)
    ) {
        // Lock icon
        Icon(
            painter = painterResource(id = R.drawable.ic_lock),
            contentDescription = "Not Authorized",
            modifier = Modifier.size(80.dp),
            tint = ErrorRed
        )
        
        Spacer(modifier = Modifier.height(20.dp))
        
        // Title
        Text(
            text = "Device Not Authorized",
            color = TextWhite,
            fontSize = 36.sp,
            fontWeight = FontWeight.ExtraBold
        )
        
        Spacer(modifier = Modifier.height(10.dp))

        // Reason (activation needed, device locked, subscription expired, content failed)
        Text(
            text = message,
            color = ErrorRed,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(10.dp))
        
        // Description
        Text(
            text = "Your device is not registered with our server.\nPlease provide the MAC address below to your administrator to activate.",
            color = TextGrey,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            modifier = Modifier.width(600.dp)
        )
        
        Spacer(modifier = Modifier.height(30.dp))
        
        // MAC Address Box
        MacAddressBox(macAddress)
        
        // The retry button is the only focusable element on this panel. Its focused scale of 1.1
        // and lighter focus colour are the D-pad cue that it is selected.
        Spacer(modifier = Modifier.height(40.dp))

        // Retry Button
        Button(
            onClick = onRetryClick,
            colors = ButtonDefaults.colors(
                containerColor = Accent,
                focusedContainerColor = Color(0xFFFFE44D) // Yellow-ish highlight
            ),
            scale = ButtonDefaults.scale(focusedScale = 1.1f),
            shape = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp))
        ) {
            Text(
                text = "Retry Connection",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
    }
}

/**
 * Modifier order matters here. The shadow and background are drawn first, then the 2 dp border on
 * top of them, and the padding comes last so it insets the content without shrinking the border or
 * the background.
 */
@Composable
private fun MacAddressBox(macAddress: String) {
    Box(
        modifier = Modifier
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(12.dp),
                ambientColor = Accent.copy(alpha = 0.1f)
            )
            .background(
                CardBg,
                RoundedCornerShape(12.dp)
            )
            .border(
                width = 2.dp,
                color = Accent,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 40.dp, vertical = 20.dp)
    ) {
        // The label's -32 dp offset only moves where it is drawn, not where it is laid out. With
        // 20 dp of top padding, its top edge lands 12 dp above the card's top edge, straddling the
        // border. Its black background hides the border line behind the text, and the MAC text
        // still sits below the label's original slot.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Label lifted up over the box's top edge
            Box(
                modifier = Modifier
                    .offset(y = (-32).dp)
                    .background(BgDark)
                    .padding(horizontal = 10.dp)
            ) {
                Text(
                    text = "MAC ADDRESS",
                    color = Accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.sp
                )
            }
            // The monospace font gives every character the same width, which keeps hex pairs and
            // separators evenly spaced and easier to read aloud.
            Text(
                text = macAddress,
                color = TextWhite,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 3.sp
            )
        }
    }
}

/**
 * Lays out the same structure as the unauthorised panel, with a Wi-Fi-off icon and a fixed
 * message, but ends in two buttons. Network settings sits on the left and retry on the right, 20
 * dp apart.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun NoInternetContent(
    macAddress: String,
    onRetryClick: () -> Unit,
    onWifiSettingsClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.padding(40.dp)
    ) {
        // Wifi Off icon
        Icon(
            painter = painterResource(id = R.drawable.ic_wifi_off),
            contentDescription = "No Internet",
            modifier = Modifier.size(80.dp),
            tint = ErrorRed
        )
        
        Spacer(modifier = Modifier.height(20.dp))
        
        // Title
        Text(
            text = "No Internet Connection",
            color = TextWhite,
            fontSize = 36.sp,
            fontWeight = FontWeight.ExtraBold
        )
        
        Spacer(modifier = Modifier.height(10.dp))
        
        // Description
        Text(
            text = "Please check your network connection and try again.",
            color = TextGrey,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        
        Spacer(modifier = Modifier.height(30.dp))
        
        // MAC Address Box
        MacAddressBox(macAddress)
        
        // The settings button uses translucent white with a faint 1 dp border, while the retry
        // button uses the accent colour, which keeps retry visually primary when focus moves
        // between the two.
        Spacer(modifier = Modifier.height(40.dp))

        // Buttons Row
        Row(
             horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
             // WiFi Settings Button
            Button(
                onClick = onWifiSettingsClick,
                colors = ButtonDefaults.colors(
                    containerColor = TextWhite.copy(alpha = 0.15f),
                    focusedContainerColor = TextWhite.copy(alpha = 0.25f)
                ),
                scale = ButtonDefaults.scale(focusedScale = 1.1f),
                shape = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp)),
                border = ButtonDefaults.border(
                    border = Border(
                        border = BorderStroke(1.dp, TextWhite.copy(alpha = 0.1f)),
                        shape = RoundedCornerShape(8.dp)
                    )
                )
            ) {
                // This label has no explicit colour, so it uses the button's default content
                // colour rather than TextWhite.
                Text(
                    text = "Network Settings",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
            }

            // Retry Button
            Button(
                onClick = onRetryClick,
                colors = ButtonDefaults.colors(
                    containerColor = Accent,
                    focusedContainerColor = Color(0xFFFFE44D)
                ),
                scale = ButtonDefaults.scale(focusedScale = 1.1f),
                shape = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp))
            ) {
                // The label matches the retry button on the unauthorised panel, so both error
                // states present retry the same way.
                Text(
                    text = "Retry Connection",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
            }
        }
    }
}
