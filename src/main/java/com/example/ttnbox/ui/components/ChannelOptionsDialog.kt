/*
 * Channel dialogs for a remote-driven TV screen. The options dialog shows a channel's favorite and
 * lock state from its parameters and reports the inverted flag through a callback before closing.
 * The PIN dialog keeps the typed PIN, an error text and a failed-attempt count in remembered
 * state, and checks entries with SettingsManager.verifyPin. PinInput draws four PIN boxes under a
 * transparent text field that actually takes focus and input. Persisting favorites, locks and PINs
 * is left to the callers and to SettingsManager.
 */
package com.example.ttnbox.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

import com.example.ttnbox.R
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.utils.SettingsManager

import kotlinx.coroutines.delay

// Color scheme (internal ones are shared with the other components)
internal val BgDark = Color(0xFF0B0E14)
/**
 * Top colour of the vertical card gradient in both dialogs, which fades down to BgDark.
 */
private val BgCard = Color(0xFF151A23)
internal val BgHover = Color(0xFF222834)
internal val Accent = Color(0xFFFFD700)  // Gold
internal val TextWhite = Color.White
internal val TextGrey = Color(0xFFA0A0A0)
internal val ErrorRed = Color(0xFFE50914)
/**
 * Same ARGB as Accent, so a favorited icon keeps the same gold whether or not its button is
 * focused.
 */
private val FavoriteYellow = Color(0xFFFFD700)
/**
 * Same ARGB as ErrorRed; used for the lock icon, the PIN card border and the lock indicator.
 */
private val LockRed = Color(0xFFE50914)

/**
 * Channel options dialog with favorite and lock functionality.
 */
@Composable
fun ChannelOptionsDialog(
    channel: ChannelResponse,
    isFavorite: Boolean,
    isLocked: Boolean,
    onDismiss: () -> Unit,
    onToggleFavorite: (Boolean) -> Unit,
    onToggleLock: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Needed only to read the parental setting and, in the PIN dialog, to verify the PIN.
    val context = LocalContext.current
    // remember has no key, so the setting is read once when the dialog enters composition; a
    // change made while it is open shows only after it is reopened.
    val isParentalEnabled = remember { SettingsManager.getParentalEnabled(context) }

    // Full-screen dimmed backdrop at 85% black with the card centred on it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Color.Black.copy(alpha = 0.85f),
                RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Fixed 400dp card whose gold border is drawn at 30% opacity on the same 16dp rounded
        // shape as its gradient background.
        Column(
            modifier = Modifier
                .width(400.dp)
                .background(
                    Brush.verticalGradient(listOf(BgCard, BgDark)),
                    RoundedCornerShape(16.dp)
                )
                .border(1.dp, Accent.copy(alpha = 0.3f), RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Channel name
            Text(
                text = channel.name,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = TextWhite,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            // Subtitle
            Text(
                text = "Channel Options",
                fontSize = 14.sp,
                color = TextGrey,
                modifier = Modifier.padding(bottom = 24.dp)
            )

            // Favorite option
            OptionButton(
                icon = if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_border,
                text = if (isFavorite) "Remove from Favorites" else "Add to Favorites",
                iconTint = if (isFavorite) FavoriteYellow else TextGrey,
                onClick = {
                    onToggleFavorite(!isFavorite)
                    onDismiss()
                }
            )

            // Gap between the favorite option and whatever follows, whether that is the lock
            // option or Cancel.
            Spacer(modifier = Modifier.height(12.dp))

            // Lock option (only shown if parental controls are enabled)
            if (isParentalEnabled) {
                // Each option sends the negation of the flag it was given, for example isLocked =
                // true leads to onToggleLock(false), and then calls onDismiss; the dialog never
                // changes its own flags, so its labels change only when the caller passes new
                // values.
                OptionButton(
                    icon = R.drawable.ic_lock,
                    text = if (isLocked) "Unlock Channel" else "Lock Channel",
                    iconTint = if (isLocked) LockRed else TextGrey,
                    onClick = {
                        onToggleLock(!isLocked)
                        onDismiss()
                    }
                )

                // Kept inside the if so that hiding the lock option leaves a single 12dp gap above
                // Cancel.
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Cancel button
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.colors(
                    containerColor = TextGrey.copy(alpha = 0.2f),
                    focusedContainerColor = TextGrey.copy(alpha = 0.4f)
                ),
                shape = ButtonDefaults.shape(RoundedCornerShape(8.dp)),
                border = ButtonDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(2.dp, TextGrey),
                        shape = RoundedCornerShape(8.dp)
                    )
                )
            ) {
                // Cancel only calls onDismiss, so neither toggle callback runs.
                Text(
                    text = "Cancel",
                    color = TextGrey
                )
            }
        }
    }
}

/**
 * Full-width option button whose icon and label turn to Accent while it has focus. Focus is caught
 * with onFocusChanged into local state, and that state picks the content colours and the bold
 * weight. The container colour, the 2dp gold border and the 1.02 scale on focus come from the TV
 * Button defaults passed in here.
 */
@Composable
private fun OptionButton(
    icon: Int,
    text: String,
    iconTint: Color,
    onClick: () -> Unit
) {
    // Kept per button instance; it starts false again whenever the button re-enters composition.
    val isFocused = remember { mutableStateOf(false) }

    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
            isFocused.value = focusState.hasFocus
            },
        colors = ButtonDefaults.colors(
            containerColor = BgHover.copy(alpha = 0.5f),
            focusedContainerColor = Accent.copy(alpha = 0.2f)
        ),
        shape = ButtonDefaults.shape(RoundedCornerShape(8.dp)),
        border = ButtonDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Accent),
                shape = RoundedCornerShape(8.dp)
            )
        ),
        scale = ButtonDefaults.scale(focusedScale = 1.02f)
    ) {
        // The 16dp inner padding sits inside the button's own padding, and the icon and text are
        // spaced 16dp apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Focus overrides iconTint, so the yellow or red state colour shows only while the
            // button is not focused.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (isFocused.value) Accent else iconTint
            )
            
            // The label uses the same focus rule as the icon and also switches to bold on focus.
            Text(
                text = text,
                fontSize = 16.sp,
                color = if (isFocused.value) Accent else TextWhite,
                fontWeight = if (isFocused.value) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * PIN entry dialog for unlocking locked channels.
 */
@Composable
fun PinEntryDialog(
    channelName: String,
    onPinVerified: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Failed attempts are counted in remembered state only, so the count starts again at 0 each
    // time the dialog enters composition.
    val maxAttempts = 3
    val context = LocalContext.current
    // Declared var but never reassigned; every read and write goes through .value.
    var enteredPin = remember { mutableStateOf("") }
    var errorMessage = remember { mutableStateOf<String?>(null) }
    var attempts = remember { mutableIntStateOf(0) }
    // Attached to the hidden BasicTextField inside PinInput, so that field is what receives focus
    // automatically.
    val pinFocusRequester = remember { FocusRequester() }

    // Auto-focus PIN input when dialog appears
    LaunchedEffect(Unit) {
        // Waits 100 ms so the focusRequester modifier is attached before focus is requested;
        // requestFocus throws if no node is attached.
        delay(100)  // Small delay to ensure UI is rendered
        try {
            // If this fails the exception is swallowed and nothing has focus, and PinInput then
            // shows its "Press OK" hint.
            pinFocusRequester.requestFocus()
        } catch (e: Exception) {
            // Focus request may fail if not ready, ignore
        }
    }

    // Backdrop at 90% black, a little darker than the options dialog.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Color.Black.copy(alpha = 0.9f),
                RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .width(400.dp)
                .background(
                    Brush.verticalGradient(listOf(BgCard, BgDark)),
                    RoundedCornerShape(16.dp)
                )
                .border(1.dp, LockRed.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Lock icon
            Icon(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = "Locked",
                modifier = Modifier.size(48.dp),
                tint = LockRed
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Fixed heading; the channel name is drawn on the next line in Accent.
            Text(
                text = "Channel Locked",
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = TextWhite
            )

            Text(
                text = channelName,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                color = Accent,
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
            )

            Text(
                text = "Enter PIN to unlock",
                fontSize = 14.sp,
                color = TextGrey,
                modifier = Modifier.padding(bottom = 20.dp)
            )

            // PIN input
            PinInput(
                value = enteredPin.value,
                onValueChange = {
                    if (it.length <= 4) {
                        // PinInput already keeps only digits and at most four of them, so this
                        // length check is a second limit that rejects any longer value.
                        enteredPin.value = it
                        // Any change to the PIN, including deleting a digit, clears the error
                        // shown below the boxes.
                        errorMessage.value = null
                    }
                },
                focusRequester = pinFocusRequester
            )

            // Error message
            if (errorMessage.value != null) {
                // The !! relies on the null check just above, which reads the same state in the
                // same composition.
                Text(
                    text = errorMessage.value!!,
                    fontSize = 14.sp,
                    color = ErrorRed,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }

            // Gap between the PIN boxes, or the error text if one is shown, and the button row.
            Spacer(modifier = Modifier.height(24.dp))

            // Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Cancel button
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.colors(
                        containerColor = TextGrey.copy(alpha = 0.2f),
                        focusedContainerColor = TextGrey.copy(alpha = 0.4f)
                    ),
                    shape = ButtonDefaults.shape(RoundedCornerShape(8.dp)),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = BorderStroke(2.dp, TextGrey),
                            shape = RoundedCornerShape(8.dp)
                        )
                    )
                ) {
                    // Cancel dismisses without touching the entered PIN or the attempt count.
                    Text(text = "Cancel", color = TextGrey)
                }

                // Confirm button
                Button(
                    onClick = {
                        if (attempts.value >= maxAttempts) {
                            // Once the limit is reached, each press clears the entry and repeats
                            // the lockout message without calling verifyPin.
                            errorMessage.value = "Too many attempts. Try again later."
                            enteredPin.value = ""
                            return@Button
                        }

                        if (enteredPin.value.length != 4) {
                            // Short entries return before verification, so they are not counted as
                            // attempts.
                            errorMessage.value = "PIN must be 4 digits"
                            return@Button
                        }

                        if (SettingsManager.verifyPin(context, enteredPin.value)) {
                            // The dialog neither closes itself nor resets its state on success;
                            // the caller decides what happens next.
                            onPinVerified()
                        } else {
                            // With maxAttempts = 3, the first wrong PIN sets attempts to 1 and
                            // shows "2 attempts remaining", and the second shows "1 attempts
                            // remaining". Both clear the entry.
                            attempts.value++
                            if (attempts.value >= maxAttempts) {
                                // The third wrong PIN reaches the limit. This press leaves the
                                // digits in place, and the next press clears them through the
                                // early-return branch.
                                errorMessage.value = "Too many attempts. Try again later."
                            } else {
                                errorMessage.value = "Incorrect PIN. ${maxAttempts - attempts.value} attempts remaining."
                                enteredPin.value = ""
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.colors(
                        containerColor = Accent,
                        focusedContainerColor = Color(0xFFFFE44D)
                    ),
                    shape = ButtonDefaults.shape(RoundedCornerShape(8.dp))
                ) {
                    // Dark text on the gold Accent fill; this button sets no border, so only the
                    // focused container colour marks focus.
                    Text(text = "Unlock", color = BgDark, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * PIN entry made of four visible boxes with a transparent BasicTextField laid over them. The field
 * holds focus and key input and passes digit-only text up through onValueChange. The boxes only
 * draw the value they are given, showing a dot for each entered digit and a blinking cursor in the
 * next empty box.
 */
@Composable
private fun PinInput(
    value: String,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester
) {
    val isFocused = remember { mutableStateOf(false) }
    // The controller can be null, so it is called with ?. further down.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Hint text
        Text(
            text = if (isFocused.value) "Enter 4-digit PIN" else "Press OK to enter PIN",
            fontSize = 12.sp,
            color = if (isFocused.value) Accent else TextGrey,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        // The Box stacks the field over the boxes, and matchParentSize makes the field cover them
        // exactly. Input is cut to its digits and then to four characters, so "12a345" becomes
        // "1234".
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Visible PIN boxes
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // For value "12", indexes 0 and 1 draw dots, index 2 equals the length and is
                // highlighted as the cursor box while focused, and index 3 stays plain. With four
                // digits no index equals the length, so no cursor box appears.
                repeat(4) { index ->
                    val char = if (index < value.length) value[index] else null
                    // Order of precedence is the focused cursor box (3dp Accent border, 30% fill),
                    // then a filled box (half-opacity border, 20% fill), then an empty box on
                    // BgHover.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .background(
                                if (isFocused.value && index == value.length) Accent.copy(alpha = 0.3f)
                                else if (char != null) Accent.copy(alpha = 0.2f)
                                else BgHover,
                                RoundedCornerShape(12.dp)
                            )
                            .border(
                                if (isFocused.value && index == value.length) 3.dp else 2.dp,
                                if (isFocused.value && index == value.length) Accent
                                else if (char != null) Accent.copy(alpha = 0.5f)
                                else TextGrey.copy(alpha = 0.3f),
                                RoundedCornerShape(12.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The digit itself is never drawn; every entered character appears as the
                        // same dot.
                        if (char != null) {
                            // Show digit as dot
                            Text(
                                text = "●",
                                fontSize = 24.sp,
                                color = Accent
                            )
                        } else if (isFocused.value && index == value.length) {
                            // Show blinking cursor
                            val cursorTransition = rememberInfiniteTransition(label = "cursor")
                            // Fades between 0.3 and 1 over 500 ms and then reverses, one blink per
                            // second. The transition lives only in the current cursor box, so it
                            // starts again whenever the cursor moves.
                            val cursorAlpha by cursorTransition.animateFloat(
                                initialValue = 0.3f,
                                targetValue = 1f,
                                animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse),
                                label = "cursor_alpha"
                            )
                            // The underscore is the only cursor that shows, because the real text
                            // field draws a transparent cursor and transparent text.
                            Text(
                                text = "_",
                                fontSize = 24.sp,
                                color = Accent.copy(alpha = cursorAlpha)
                            )
                        }
                    }
                }
            }

            // Invisible but interactive BasicTextField
            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    val filtered = newValue.filter { it.isDigit() }.take(4)
                    onValueChange(filtered)
                },
                modifier = Modifier
                    .matchParentSize()
                    .focusRequester(focusRequester)
                    .onFocusChanged { state ->
                        isFocused.value = state.hasFocus
                        // Each time focus is gained the keyboard is asked to show; nothing in this
                        // composable hides it.
                        if (state.hasFocus) {
                            keyboardController?.show()
                        }
                    },
                textStyle = TextStyle(color = Color.Transparent),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                cursorBrush = SolidColor(Color.Transparent),
                decorationBox = { innerTextField -> innerTextField() }
            )
        }
    }
}

/**
 * Row of small favorite and lock indicator icons.
 */
@Composable
fun ChannelIndicators(
    isFavorite: Boolean,
    isLocked: Boolean,
    modifier: Modifier = Modifier
) {
    // Draws zero, one or two 16dp icons spaced 4dp apart, favorite before lock; when both flags
    // are false it composes an empty Row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Uses the filled heart tinted FavoriteYellow, the same icon the options dialog shows for
        // a favorite.
        if (isFavorite) {
            Icon(
                painter = painterResource(R.drawable.ic_favorite_filled),
                contentDescription = "Favorite",
                modifier = Modifier.size(16.dp),
                tint = FavoriteYellow
            )
        }

        // Uses the same icon and LockRed tint as the PIN dialog header, drawn at 16dp.
        if (isLocked) {
            Icon(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = "Locked",
                modifier = Modifier.size(16.dp),
                tint = LockRed
            )
        }
    }
}
