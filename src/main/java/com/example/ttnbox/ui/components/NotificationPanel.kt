/*
 * Draws the notification side panel for a TV remote: a header with the unread count and a
 * focusable close button, then either a loading spinner, an empty message or a list of
 * notification cards. NotificationPanel owns the slide animation and the focus requester. It
 * passes the requester, the list and the callbacks into NotificationPanelContent, which picks
 * among LoadingState, EmptyState and NotificationCard. Each card maps its type string to a
 * NotificationIconType and its priority to the colour of the circle behind the icon. Colours such
 * as Accent, BgHover, TextWhite, TextGrey and ErrorRed are shared package values.
 */
package com.example.ttnbox.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.example.ttnbox.data.model.NotificationIconType
import com.example.ttnbox.data.model.NotificationItem

// Panel background
internal val BgPanel = Color(0xFF11151C)

/**
 * Notification panel that slides in from the right edge. Clicking an unread card reports it read.
 */
@Composable
fun NotificationPanel(
    isVisible: Boolean,
    notifications: List<NotificationItem>,
    isLoading: Boolean,
    onClose: () -> Unit,
    onNotificationClick: (NotificationItem) -> Unit,
    onMarkAsRead: (NotificationItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // One requester is remembered for the panel's lifetime. It is handed down to the header's
    // close button, so the effect below can move focus there.
    val focusRequester = remember { FocusRequester() }

    // Focus goes to the close button each time the panel opens
    LaunchedEffect(isVisible) {
        // The effect is keyed on isVisible, so it runs again on every open and close, and it
        // requests focus only on the opening run.
        if (isVisible) {
            focusRequester.requestFocus()
        }
    }

    // Both offsets equal the full width, so the panel starts fully off the right edge and leaves
    // the same way. The caller's modifier goes on the animated container.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInHorizontally(initialOffsetX = { it }),
        exit = slideOutHorizontally(targetOffsetX = { it }),
        modifier = modifier
    ) {
        // A NotificationPanelContent is built from the panel's arguments and then invoked with
        // this AnimatedVisibilityScope. Its argument order differs from NotificationPanel's
        // parameter order.
        NotificationPanelContent(notifications, onClose, focusRequester, isLoading, onMarkAsRead, onNotificationClick)(this)
    }
}

/**
 * A header row with the title and an optional unread line on the left and a round close button on
 * the right. The button takes the panel's focus requester.
 */
@Composable
internal fun NotificationHeader(
    unreadCount: Int,
    onClose: () -> Unit,
    focusRequester: FocusRequester
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the text column take all the spare width, which pushes the close button
        // to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "Notifications",
                color = TextWhite,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            // A count of zero or less shows no second line, and 3 shows "3 unread".
            if (unreadCount > 0) {
                Text(
                    text = "$unreadCount unread",
                    color = Accent,
                    fontSize = 14.sp
                )
            }
        }

        // Close button
        Surface(
            onClick = onClose,
            modifier = Modifier
                .size(40.dp)
                .focusRequester(focusRequester),
            shape = ClickableSurfaceDefaults.shape(CircleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = BgHover,
                focusedContainerColor = Accent.copy(alpha = 0.3f)
            )
        ) {
            // A centered cross
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The cross is a text glyph centred in the 40 dp circle.
                Text(
                    text = "✕",
                    color = TextWhite,
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * A spinner with a caption, centred in all the space the panel gives it.
 */
@Composable
internal fun LoadingState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = Accent)
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = "Loading notifications...", color = TextGrey, fontSize = 14.sp)
    }
}

/**
 * A bell and a caption, centred in the space the panel gives it.
 */
@Composable
internal fun EmptyState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "🔔", fontSize = 48.sp)
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = "No notifications", color = TextGrey, fontSize = 16.sp)
    }
}

/**
 * A clickable card with an icon, the title and message, and a dot when unread. Read cards use a
 * half-transparent background and a normal-weight title. The type match ignores case, so "content"
 * and "CONTENT" both pick the CONTENT icon.
 */
@Composable
internal fun NotificationCard(
    notification: NotificationItem,
    onClick: () -> Unit
) {
    // The type string names the icon; an unknown type shows the info icon.
    val iconType = NotificationIconType.entries.firstOrNull { it.name.equals(notification.type, ignoreCase = true) }
        ?: NotificationIconType.INFO

    // Focus tints the card with the accent, draws a 2 dp accent border and scales the card up by
    // 2%.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (notification.isRead) BgHover.copy(alpha = 0.5f) else BgHover,
            focusedContainerColor = Accent.copy(alpha = 0.2f)
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Accent),
                shape = RoundedCornerShape(12.dp)
            )
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null priority is passed as an empty string, which never equals "high", so it gets
            // the accent circle.
            NotificationIcon(iconType, notification.priority ?: "")

            // The weighted column fills the width between the icon and the unread dot, so long
            // titles do not push the dot off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = notification.title,
                    color = TextWhite,
                    fontSize = 16.sp,
                    fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold
                )
                Text(
                    text = notification.message,
                    color = TextGrey,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }

            // Unread dot
            if (!notification.isRead) {
                // A 10 dp accent dot, shown only while isRead is false.
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(Accent, CircleShape)
                )
            }
        }
    }
}

/**
 * The when covers every NotificationIconType entry with no else branch, so adding an entry means
 * adding a glyph here or the code won't compile.
 */
@Composable
private fun NotificationIcon(type: NotificationIconType, priority: String) {
    val glyph = when (type) {
        NotificationIconType.SUBSCRIPTION -> "💳"
        NotificationIconType.ANNOUNCEMENT -> "📢"
        NotificationIconType.UPDATE -> "⬆"
        NotificationIconType.CONTENT -> "🎬"
        NotificationIconType.INFO -> "ℹ"
    }
    // High-priority notifications get a red circle behind the icon
    val circle = if (priority.equals("high", ignoreCase = true)) ErrorRed else Accent

    // The circle colour is drawn at 20% alpha, red for "high" in any case and accent otherwise.
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(circle.copy(alpha = 0.2f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(text = glyph, fontSize = 18.sp)
    }
}
