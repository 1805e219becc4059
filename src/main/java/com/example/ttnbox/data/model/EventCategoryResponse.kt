/*
 * Gson model of an event category as the server returns it.
 */
package com.example.ttnbox.data.model

/**
 * Property names are used as the JSON keys, since no SerializedName is given.
 */
data class EventCategoryResponse(
    val id: Int,
    val name: String
)
