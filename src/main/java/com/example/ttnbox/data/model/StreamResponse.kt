package com.example.ttnbox.data.model

data class StreamResponse(val stream_url: String)
