package com.example.ttnbox.utils

/**
 * Result class for naming validation operations
 */
sealed class NamingValidationResult {
    object Valid : NamingValidationResult()
    /**
     * The suggestion comes straight from a converter and is not re-validated.
     */
    data class Invalid(val reason: String, val suggestion: String) : NamingValidationResult()
}
