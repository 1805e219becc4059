/*
 * Holds the optional id and name of a hero item's genre.
 */
package com.example.ttnbox.data.model

data class HeroGenre(
    val id: Int?,
    val name: String?
)
