package com.example.ttnbox.data.model

// Home page response
data class HomePageResponse(
    val hero: HeroSection?,
    val grids: List<ContentGrid>?
)
