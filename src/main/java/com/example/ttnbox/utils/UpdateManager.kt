/*
 * UpdateManager drives in-app self-update: it asks the server whether a newer build exists,
 * downloads the APK through the system DownloadManager, and launches the package installer after
 * checking that the APK is signed like the running app. The expected order is checkForUpdate, then
 * downloadUpdate with the returned VersionCheck, then installUpdate with the path passed to
 * onComplete. getDownloadProgress and cancelDownload take the id that downloadUpdate returns. The
 * one shared state is a single APK file in the app-specific external Downloads directory:
 * downloadUpdate writes it, and the default installUpdate path, isUpdateDownloaded and
 * deleteDownloadedApk all read or remove it.
 */
package com.example.ttnbox.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider

import com.example.ttnbox.data.model.VersionCheck
import com.example.ttnbox.data.remote.ApiService

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UpdateManager {
    private const val TAG = "UpdateManager"
    private const val PLATFORM = "android"
    /**
     * There is only ever one APK slot, so a new download replaces any earlier one.
     */
    private const val APK_FILE_NAME = "ttnbox_update.apk"


    /**
     * Runs on the IO dispatcher. It returns success with the VersionCheck only when
     * updateAvailable is true. It returns success(null) when the app is current or the body has no
     * versionCheck. It returns failure on a non-2xx code, when the body's success flag is not
     * true, or on any exception.
     */
    suspend fun checkForUpdate(
        apiService: ApiService,
        authToken: String
    ): Result<VersionCheck?> = withContext(Dispatchers.IO) {
        try {
            // This is the version code reported to the server. It is a separate literal from the
            // one in getCurrentVersionInfo, so both must be changed together.
            val currentVersion = 7


            ProductionLogger.d(TAG, "Checking for updates... Current version: $currentVersion")
            ProductionLogger.d(TAG, "Auth token present: ${authToken.isNotEmpty()}")

            val response = apiService.checkForUpdate(
                authorization = authToken,
                currentVersionCode = currentVersion,
                platform = PLATFORM
            )

            ProductionLogger.d(TAG, "Response code: ${response.code()}")
            ProductionLogger.d(TAG, "Response body: ${response.body()}")

            // Both checks must pass. A 200 response whose success flag is false or missing also
            // lands in the failure branch. Retrofit gives no errorBody for a 2xx response, so that
            // message then ends in "null".
            if (response.isSuccessful && response.body()?.success == true) {
                val versionCheck = response.body()?.versionCheck

                versionCheck?.let {
                    ProductionLogger.d(TAG, "Version check result:")
                    ProductionLogger.d(TAG, "  - Latest version: ${it.latestVersion}")
                    ProductionLogger.d(TAG, "  - Latest version code: ${it.latestVersionCode}")
                    ProductionLogger.d(TAG, "  - Update available: ${it.updateAvailable}")
                    ProductionLogger.d(TAG, "  - Force update: ${it.forceUpdate}")
                    ProductionLogger.d(TAG, "  - Download URL: ${it.downloadUrl}")
                    ProductionLogger.d(TAG, "  - File size: ${it.formattedFileSize}")

                    // The labelled return leaves withContext from inside the let lambda. A plain
                    // return is not allowed there.
                    return@withContext if (it.updateAvailable) {
                        ProductionLogger.d(TAG, "Update IS available!")
                        Result.success(it)
                    } else {
                        ProductionLogger.d(TAG, "No update available (you're up to date)")
                        Result.success(null)
                    }
                } ?: run {
                    ProductionLogger.d(TAG, "No version check data in response")
                    return@withContext Result.success(null)
                }
            } else {
                // string() consumes the error body, so it can be read only once.
                val errorBody = response.errorBody()?.string()
                val errorMsg = "Version check failed: ${response.code()} - $errorBody"
                ProductionLogger.e(TAG, errorMsg)
                return@withContext Result.failure(
                    Exception(errorMsg)
                )
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Version check error", e)
            Result.failure(e)
        }
    }

    /**
     * Returns the DownloadManager id, or -1 when the URL is null or empty. In that case
     * onComplete(false, ...) has already been called synchronously. On a real download, onComplete
     * fires later from the broadcast receiver, on the main thread.
     */
    fun downloadUpdate(
        context: Context,
        versionCheck: VersionCheck,
        onProgress: (Int) -> Unit = {},
        onComplete: (Boolean, String?) -> Unit
    ): Long {
        val downloadUrl = versionCheck.downloadUrl
        if (downloadUrl.isNullOrEmpty()) {
            onComplete(false, "No download URL available")
            return -1L
        }

        ProductionLogger.d(TAG, "Starting download from: $downloadUrl")

        // Delete old APK if exists
        val apkFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME)
        // The old file is removed before enqueueing. Otherwise a leftover APK would sit at the
        // path that isUpdateDownloaded and the default installUpdate look at.
        if (apkFile.exists()) {
            apkFile.delete()
        }

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
            setTitle("TTNBox Update")
            setDescription("Downloading version ${versionCheck.latestVersion}")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The destination matches apkFile, so the path handed to onComplete is where
            // DownloadManager writes. App-specific external storage needs no storage permission.
            setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_FILE_NAME)
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
        }

        val downloadId = downloadManager.enqueue(request)
        ProductionLogger.d(TAG, "Download started with ID: $downloadId")

        // Register receiver for download completion
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent?) {
                // The -1 fallback never equals a real enqueue id, so an intent without the extra
                // is ignored.
                val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
                if (id == downloadId) {
                    // This unregisters through the same captured context used for registration,
                    // not receiverContext.
                    context.unregisterReceiver(this)

                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor = downloadManager.query(query)

                    // If the row is gone (for example, removed by cancelDownload), or the status
                    // is neither successful nor failed, onComplete is not called.
                    if (cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                ProductionLogger.d(TAG, "Download completed successfully")
                                onComplete(true, apkFile.absolutePath)
                            }
                            DownloadManager.STATUS_FAILED -> {
                                // COLUMN_REASON holds either an HTTP status or one of
                                // DownloadManager's ERROR_ codes, and it is reported as a raw
                                // number.
                                val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                                ProductionLogger.e(TAG, "Download failed with reason: $reason")
                                onComplete(false, "Download failed: $reason")
                            }
                        }
                    }
                    cursor.close()
                }
            }
        }

        // On Android 13 and later, registration goes through PlatformApiHelper. Older versions use
        // the flagless registerReceiver overload, hence the lint suppression below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            PlatformApiHelper.registerUpdateReceiver(
                context,
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }

        // Callers keep this id to poll getDownloadProgress or call cancelDownload.
        return downloadId
    }

    /**
     * Returns true once the installer activity is launched, not when installation finishes. The
     * file must exist and pass the signature check before any URI is built.
     */
    fun installUpdate(context: Context, apkPath: String? = null): Boolean {
        val file = if (apkPath != null) {
            File(apkPath)
        } else {
            File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME)
        }

        if (!file.exists()) {
            ProductionLogger.e(TAG, "APK file not found: ${file.absolutePath}")
            return false
        }

        if (!hasInstalledAppSignature(context, file)) {
            ProductionLogger.e(TAG, "APK signature does not match installed app: ${file.absolutePath}")
            return false
        }

        ProductionLogger.d(TAG, "Installing APK from: ${file.absolutePath}")

        return try {
            // The authority must equal the FileProvider declared in the manifest as packageName
            // plus ".fileprovider". If the file's path is not covered by that provider,
            // getUriForFile throws, and the catch below returns false.
            val apkUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI. NEW_TASK is needed
                // because context may not be an Activity.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
            ProductionLogger.d(TAG, "Install intent started")
            true
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to start install", e)
            false
        }
    }

    /**
     * The APK passes only if its package name equals this app's and its set of signatures exactly
     * equals the installed app's. An archive with the same package but one different certificate
     * yields unequal sets and returns false. GET_SIGNATURES is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun hasInstalledAppSignature(context: Context, file: File): Boolean {
        return try {
            val pm = context.packageManager
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                ?: return false
            if (archive.packageName != context.packageName) return false
            val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures?.map { it.toCharsString() }?.toSet().orEmpty()
            val installedSigs = installed.signatures?.map { it.toCharsString() }?.toSet().orEmpty()
            // The non-empty check stops an unsigned or unreadable archive from matching an
            // installed app that reports no signatures.
            archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to read APK signature", e)
            false
        }
    }

    fun cancelDownload(context: Context, downloadId: Long) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // remove cancels the download and lets DownloadManager delete any partial file it wrote.
        downloadManager.remove(downloadId)
        ProductionLogger.d(TAG, "Download cancelled: $downloadId")
    }

    fun getCurrentVersionInfo(): Pair<String, Int> {
        // Must stay in step with the version code sent in checkForUpdate.
        return Pair("7.0", 7)
    }

    fun isUpdateDownloaded(context: Context): Boolean {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME)
        // This only checks that the file exists and is not empty. It does not check the signature;
        // installUpdate does that.
        return file.exists() && file.length() > 0
    }

    /**
     * Returns a percentage from 0 to 100, or 0 when the id is unknown or the total size is not yet
     * known (DownloadManager reports -1 until then). For example, 5,242,880 of 10,485,760 bytes
     * gives 524,288,000 / 10,485,760 = 50. The multiplication is done in Long, so large files do
     * not overflow.
     */
    fun getDownloadProgress(context: Context, downloadId: Long): Int {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)

        return if (cursor.moveToFirst()) {
            val bytesDownloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val bytesTotalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)

            val bytesDownloaded = cursor.getLong(bytesDownloadedIndex)
            val bytesTotal = cursor.getLong(bytesTotalIndex)

            cursor.close()

            if (bytesTotal > 0) {
                ((bytesDownloaded * 100) / bytesTotal).toInt()
            } else {
                0
            }
        } else {
            cursor.close()
            0
        }
    }

    fun deleteDownloadedApk(context: Context) {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME)
        if (file.exists()) {
            file.delete()
            ProductionLogger.d(TAG, "Deleted APK file")
        }
    }

    // UI state of the update flow
    sealed class UpdateState {
        /**
         * Because the class is sealed, a when over UpdateState can be exhaustive without an else
         * branch.
         */
        object Idle : UpdateState()
        object Checking : UpdateState()
        /**
         * Carries the VersionCheck that downloadUpdate needs, so the UI can start the download
         * from this state alone.
         */
        data class UpdateAvailable(val versionCheck: VersionCheck) : UpdateState()
        object NoUpdate : UpdateState()
        data class Downloading(val progress: Int) : UpdateState()
        object Downloaded : UpdateState()
        object Installing : UpdateState()
        data class Error(val message: String) : UpdateState()
    }
}
