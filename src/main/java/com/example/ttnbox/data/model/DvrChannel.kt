/*
 * Holds a channel's optional logo and program list as parsed by Gson.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class DvrChannel(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("programs")
    val programs: List<DvrProgram>
)
