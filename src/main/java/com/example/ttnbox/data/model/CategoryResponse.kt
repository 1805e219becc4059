/*
 * Category entry holding only a numeric id and a display name.
 */
package com.example.ttnbox.data.model

data class CategoryResponse(
    val id: Int,
    val name: String
)
