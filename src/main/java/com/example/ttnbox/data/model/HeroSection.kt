package com.example.ttnbox.data.model

// Hero section
data class HeroSection(
    val type: String,
    val items: List<HeroItem>?
)
