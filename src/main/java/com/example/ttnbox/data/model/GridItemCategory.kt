/*
 * Nullable category id and name; GridItem's fallback needs one present before inferring "channel".
 */
package com.example.ttnbox.data.model

data class GridItemCategory(
    val id: Int?,
    val name: String?
)
