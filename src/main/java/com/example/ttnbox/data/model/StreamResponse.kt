package com.example.ttnbox.data.model

/**
 * The movie stream call may also carry embed_url, name and poster.
 */
data class StreamResponse(val stream_url: String?, val embed_url: String?, val name: String, val poster: String?)
