package com.example.ttnbox.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.ttnbox.data.model.NotificationItem

class NotificationPanelContent(
    private val notifications: List<NotificationItem>,
    private val onClose: () -> Unit,
    private val focusRequester: FocusRequester,
    private val isLoading: Boolean,
    private val onMarkAsRead: (NotificationItem) -> Unit,
    private val onNotificationClick: (NotificationItem) -> Unit
) {
    companion object {
        private fun notificationKey(item: NotificationItem): Any {
            return item.id
        }
    }

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Фиксированная ширина
        val width = Modifier.fillMaxHeight().width(400.dp)
        val shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
        val panelModifier = width
            .background(
                Brush.verticalGradient(
                    listOf(
                        BgPanel.copy(alpha = 0.95f),
                        BgPanel
                    )
                )
            )
            .border(1.dp, Color.White.copy(alpha = 0.1f), shape)
        val unreadCount = notifications.stream()
            .filter { n: NotificationItem? -> n?.isRead == false }
            .count().toInt()

        Box(modifier = panelModifier) {
            Column(modifier = Modifier.fillMaxSize()) {
                NotificationHeader(unreadCount, onClose, focusRequester)
                if (isLoading) {
                    LoadingState()
                } else if (notifications.isEmpty()) {
                    EmptyState()
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(notifications, key = { notificationKey(it) }) { notification ->
                            NotificationCard(notification) {
                                if (!notification.isRead) {
                                    onMarkAsRead(notification)
                                }
                                onNotificationClick(notification)
                            }
                        }
                    }
                }
            }
        }
    }
}
