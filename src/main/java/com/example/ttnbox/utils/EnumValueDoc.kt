package com.example.ttnbox.utils

/**
 * Data class para guardar la información de documentación de cada valor de un Enum
 */
data class EnumValueDoc(
    val name: String,
    val description: String
)
