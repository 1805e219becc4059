/*
 * Holds one language record: its id, name and timestamp strings.
 */
package com.example.ttnbox.data.model

data class LanguageResponse(
    val id: Int,
    val name: String,
    val created_at: String,
    val updated_at: String
)
