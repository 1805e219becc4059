package com.example.ttnbox.data.model

// Модели для грид контента
data class ContentGrid(
    val id: String?,
    val title: String?,
    val type: String?,
    val items: List<GridItem>?,
    val total: Int?,
    val has_more: Boolean?
)
