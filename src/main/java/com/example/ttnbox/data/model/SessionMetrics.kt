/*
 * Carries a session report keyed by session_id and an action string; counters default to null, and
 * Gson by default omits null fields when writing JSON.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class SessionMetrics(
    @SerializedName("session_id")
    val sessionId: String,
    
    @SerializedName("action")
    val action: String,
    
    @SerializedName("content_views")
    val contentViews: Int? = null,
    
    @SerializedName("channels_switched")
    val channelsSwitched: Int? = null,
    
    @SerializedName("movies_watched")
    val moviesWatched: Int? = null,
    
    @SerializedName("events_attended")
    val eventsAttended: Int? = null
)
