/*
 * Nullable id, name and logo of the channel held by GridItem's channel field.
 */
package com.example.ttnbox.data.model

data class GridItemChannel(
    val id: Int?,
    val name: String?,
    val logo: String?
)
