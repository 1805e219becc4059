/*
 * Holds a hero item's language id, name and code, all nullable.
 */
package com.example.ttnbox.data.model

data class HeroLanguage(
    val id: Int?,
    val name: String?,
    val code: String?
)
