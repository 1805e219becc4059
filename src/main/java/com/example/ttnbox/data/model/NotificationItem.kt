package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * A subscriber notification. type names the icon (see NotificationIconType).
 */
data class NotificationItem(
    @SerializedName("id") val id: Int,
    @SerializedName("subscriber_id") val subscriberId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("type") val type: String,
    @SerializedName("priority") val priority: String?,
    @SerializedName("is_read") val isRead: Boolean,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
