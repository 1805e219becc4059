package com.example.ttnbox.data.model

// Event models (for events system)
data class EventResponse(
    val id: Int,
    val name: String,
    val description: String,
    val image: String,
    val source_uri: String,
    val event_category_id: Int
)
