/*
 * UI model of a catch-up program; times stay strings, and isRecorded defaults to true.
 */
package com.example.ttnbox.ui.screens

data class CatchupProgram(
    val id: Int,
    val name: String,
    val startTime: String,
    val endTime: String,
    val thumbnail: String,
    val isRecorded: Boolean = true
)
