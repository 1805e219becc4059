/*
 * Detects and masks personal data in strings, mainly for logging: MAC addresses, emails, phone and
 * card numbers, device and subscriber IDs, and tokens. sanitizeLogMessage uses
 * containsSensitiveData as a gate, then applies the same five regular expressions as replacements.
 * Each mask function returns a fixed placeholder for null or blank input and for values too short
 * to mask partly. Each also catches exceptions and returns a placeholder instead of throwing.
 */
package com.example.ttnbox.utils

/**
 * Security utilities for data sanitization and privacy protection
 */
object SecurityUtils {

    /**
     * Check if data contains sensitive information
     */
    fun containsSensitiveData(text: String): Boolean {
        // The list is rebuilt on every call, and any single match is enough. The Base64 pattern
        // flags any run of 20 or more letters, digits, '+' or '/', so long hex strings and IDs
        // also count.
        val sensitivePatterns = listOf(
            Regex("\\b[0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}\\b"), // MAC address
            Regex("\\b[A-Za-z0-9+/]{20,}={0,2}\\b"), // Base64 tokens
            Regex("\\b[0-9]{4}[\\s-]?[0-9]{4}[\\s-]?[0-9]{4}[\\s-]?[0-9]{4}\\b"), // Credit card
            Regex("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Z|a-z]{2,}\\b"), // Email
            Regex("\\b[0-9]{3}-[0-9]{3}-[0-9]{4}\\b") // Phone number
        )

        return sensitivePatterns.any { it.containsMatchIn(text) }
    }

    /**
     * Mask credit card
     */
    fun maskCreditCard(cardNumber: String?): String {
        return if (cardNumber.isNullOrBlank()) {
            "[EMPTY]"
        } else {
            try {
                // Separators are stripped first, so "4111 1111 1111 1111" and
                // "4111-1111-1111-1111" both yield 16 digits.
                val cleanCard = cardNumber.replace(Regex("[^0-9]"), "")
                // Eight digits or fewer returns a fixed placeholder so that no digit is shown. "4111
                // 1111 1111 1111" becomes "4111-XXXXXXXX-1111".
                if (cleanCard.length <= 8) "XXXX-XXXX-XXXX-XXXX"
                else {
                    val firstFour = cleanCard.take(4)
                    val lastFour = cleanCard.takeLast(4)
                    "$firstFour-${"X".repeat(cleanCard.length - 8)}-$lastFour"
                }
            } catch (e: Exception) {
                "[MASKED]"
            }
        }
    }

    /**
     * Mask device ID
     */
    fun maskDeviceId(deviceId: String?, visibleChars: Int = 8): String {
        return if (deviceId.isNullOrBlank()) {
            "[EMPTY]"
        } else {
            try {
                // With the default of 8, "abcdefgh" gives "[MASKED]" and "abcdefghij" gives
                // "abcdefgh...". A negative visibleChars makes take throw, which the catch turns
                // into "[MASKED]".
                if (deviceId.length <= visibleChars) "[MASKED]"
                else "${deviceId.take(visibleChars)}..."
            } catch (e: Exception) {
                "[MASKED]"
            }
        }
    }

    /**
     * Mask email address
     */
    fun maskEmail(email: String?): String {
        return if (email.isNullOrBlank()) {
            "[EMPTY]"
        } else {
            try {
                if (!email.contains("@")) "[INVALID_EMAIL]"
                else {
                    val parts = email.split("@")
                    val localPart = parts[0]
                    val domain = parts[1]
                    val maskedLocal = if (localPart.length <= 2) "XX"
                    else "${localPart.take(2)}${"X".repeat(localPart.length - 2)}"
                    "$maskedLocal@$domain"
                }
            } catch (e: Exception) {
                "[MASKED]"
            }
        }
    }

    /**
     * Mask MAC address
     */
    fun maskMacAddress(mac: String?): String {
        return if (mac.isNullOrBlank()) {
            "Not Available"
        } else {
            try {
                // Show first 2 octets
                val parts = mac.split(":")
                // Only ':' separates octets, so "AA:BB:CC:DD:EE:FF" becomes "AA:BB:XX:XX:XX:XX". A
                // hyphen-separated address yields one part and is fully masked.
                if (parts.size >= 2) "${parts[0]}:${parts[1]}:XX:XX:XX:XX" else "XX:XX:XX:XX:XX:XX"
            } catch (e: Exception) {
                "XX:XX:XX:XX:XX:XX"
            }
        }
    }

    /**
     * Mask phone number
     */
    fun maskPhoneNumber(phone: String?): String {
        return if (phone.isNullOrBlank()) {
            "[EMPTY]"
        } else {
            try {
                val cleanPhone = phone.replace(Regex("[^0-9]"), "")
                // Leading digits are kept: "555-123-4567" cleans to 10 digits and becomes
                // "5551XXXXXX".
                if (cleanPhone.length <= 4) "XX-XX-XX-XX"
                else "${cleanPhone.take(4)}${"X".repeat(cleanPhone.length - 4)}"
            } catch (e: Exception) {
                "[MASKED]"
            }
        }
    }

    /**
     * Mask subscriber ID
     */
    fun maskSubscriberId(subscriberId: String?, visibleChars: Int = 8): String {
        return if (subscriberId.isNullOrBlank()) {
            "[EMPTY]"
        } else {
            try {
                // Same rule as maskDeviceId: at or below visibleChars nothing of the value is
                // shown.
                if (subscriberId.length <= visibleChars) "[MASKED]"
                else "${subscriberId.take(visibleChars)}..."
            } catch (e: Exception) {
                "[MASKED]"
            }
        }
    }

    /**
     * Mask sensitive token data
     */
    fun maskToken(token: String?, visibleChars: Int = 8): String {
        return if (token.isNullOrBlank()) {
            "[EMPTY]"
        } else {
            try {
                // Same rule as maskDeviceId, so a token no longer than visibleChars is fully
                // replaced.
                if (token.length <= visibleChars) "[MASKED]"
                else "${token.take(visibleChars)}..."
            } catch (e: Exception) {
                "[MASKED]"
            }
        }
    }

    /**
     * Sanitize log message for production use
     */
    fun sanitizeLogMessage(message: String): String {
        return if (!containsSensitiveData(message)) {
            message
        } else {
            // Replace sensitive data patterns
            var sanitized = message

            // Replace MAC addresses
            sanitized = sanitized.replace(Regex("\\b[0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}[:-][0-9A-Fa-f]{2}\\b"), "XX:XX:XX:XX:XX:XX")

            // Replace tokens (Base64)
            sanitized = sanitized.replace(Regex("\\b[A-Za-z0-9+/]{20,}={0,2}\\b"), "[TOKEN_MASKED]")

            // Replace credit cards
            sanitized = sanitized.replace(Regex("\\b[0-9]{4}[\\s-]?[0-9]{4}[\\s-]?[0-9]{4}[\\s-]?[0-9]{4}\\b"), "XXXX-XXXX-XXXX-XXXX")

            // Replace emails
            sanitized = sanitized.replace(Regex("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Z|a-z]{2,}\\b"), "[EMAIL_MASKED]")

            // Replace phone numbers
            sanitized = sanitized.replace(Regex("\\b[0-9]{3}-[0-9]{3}-[0-9]{4}\\b"), "XXX-XXX-XXXX")

            sanitized
        }
    }
}
