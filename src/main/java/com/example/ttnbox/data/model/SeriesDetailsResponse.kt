/*
 * Gson envelope for a series-details call, where data may be null.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class SeriesDetailsResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: SeriesDetails?
)
