/*
 * Holds a subscriber record whose snake_case property names match JSON keys directly, without
 * SerializedName.
 */
package com.example.ttnbox.data.model

data class Subscriber(
    val id: Int,
    val name: String,
    val mac_address: String,
    val subscription_end_date: String,
    val is_active: Int,
    val created_at: String,
    val updated_at: String
)
