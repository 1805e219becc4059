/*
 * Holds a genre's id and name, either of which may be null.
 */
package com.example.ttnbox.data.model

data class GridItemGenre(
    val id: Int?,
    val name: String?
)
