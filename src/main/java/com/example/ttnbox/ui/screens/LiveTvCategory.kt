/*
 * Holds one live TV category's id, name and image URL.
 */
package com.example.ttnbox.ui.screens

internal data class LiveTvCategory(
    val id: Int,
    val name: String,
    val imageUrl: String,
)
