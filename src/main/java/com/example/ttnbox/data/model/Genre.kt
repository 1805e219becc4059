/*
 * Gson model of a genre, which is an id and a display name.
 */
package com.example.ttnbox.data.model

/**
 * Property names are used as the JSON keys.
 */
data class Genre(
    val id: Int,
    val name: String
)
