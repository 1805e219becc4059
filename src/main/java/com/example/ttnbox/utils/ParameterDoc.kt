/*
 * Pairs a parameter's name with its description text.
 */
package com.example.ttnbox.utils

data class ParameterDoc(
    val name: String,
    val description: String,
)
