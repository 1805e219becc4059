package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Geographic metrics with location coordinates
 */
data class GeographicMetrics(
    @SerializedName("country")
    val country: String? = null,
    
    @SerializedName("city")
    val city: String? = null,
    
    @SerializedName("latitude")
    val latitude: Double? = null,
    
    @SerializedName("longitude")
    val longitude: Double? = null
)
