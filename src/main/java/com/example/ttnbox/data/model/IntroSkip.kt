package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Intro Skip Feature
 *
 * Time range of an intro that can be skipped
 */
data class IntroSkip(
    @SerializedName("start")
    val start: Int, // Start time in seconds
    @SerializedName("end")
    val end: Int // End time in seconds
) {
    /**
     * Multiplying by a Long avoids Int overflow; e.g. 90 s gives 90000 ms.
     */
    val startMs: Long get() = start * 1000L
    val endMs: Long get() = end * 1000L
}
