/*
 * Every filter field defaults to null, so any subset can be given.
 */
package com.example.ttnbox.data.model

data class MovieFilters(
    val genreId: Int? = null,
    val year: Int? = null,
    val director: String? = null,
    val actor: String? = null,
    val languageId: Int? = null
)
