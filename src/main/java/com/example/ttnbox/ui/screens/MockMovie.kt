/*
 * Holds sample movie data; only id, name and poster are required.
 */
package com.example.ttnbox.ui.screens

internal data class MockMovie(
    val id: Int,
    val name: String,
    val poster: String,
    val year: Int?,
    val description: String?,
    val language: String?,
    val genre: String?,
    val rating: Double?
)
