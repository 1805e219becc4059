/*
 * Holds one search hit, and logo and channelNumber default to null.
 */
package com.example.ttnbox.ui.screens

data class SearchResultItem(
    val id: Int,
    val title: String,
    val type: String,
    val imageUrl: String?,
    val logo: String? = null,
    val channelNumber: Int? = null
)
