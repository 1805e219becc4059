package com.example.ttnbox.auth.models

import com.google.gson.annotations.SerializedName

/**
 * Data class para información del suscriptor en respuesta de autenticación
 */
data class SubscriberInfo(
    @SerializedName(value = "id", alternate = ["subscriber_id"])
    val id: Int,
    val name: String,
    val email: String?,  // String? para aceptar null
    val subscription_end_date: String?,  // String? para aceptar null
    val is_active: Int
) {
    /**
     * Only an is_active value of exactly 1 counts as active; 0, 2 or any other integer is
     * inactive.
     */
    val isActive: Boolean get() {
        return is_active == 1
    }
}
