/*
 * UI model of one catch-up day, pairing display strings with its Date.
 */
package com.example.ttnbox.ui.screens

import java.util.Date

data class CatchupDate(
    val label: String,
    val day: String,
    val date: Date
)
