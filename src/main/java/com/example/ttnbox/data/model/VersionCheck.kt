/*
 * Gson model of the server's update check: the latest version name and code, whether an update
 * exists or is forced, and the download details.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * downloadUrl and formattedFileSize are the only nullable fields, so readers must handle a missing
 * download link and size.
 */
data class VersionCheck(
    @SerializedName("latest_version") val latestVersion: String,
    @SerializedName("latest_version_code") val latestVersionCode: Int,
    @SerializedName("update_available") val updateAvailable: Boolean,
    @SerializedName("force_update") val forceUpdate: Boolean,
    @SerializedName("download_url") val downloadUrl: String?,
    @SerializedName("formatted_file_size") val formattedFileSize: String?
)
