/*
 * Gson envelope of the version check call, holding a success flag and the check itself.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * versionCheck is nullable, so it may be missing even when success is true.
 */
data class VersionCheckResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("version_check") val versionCheck: VersionCheck?
)
