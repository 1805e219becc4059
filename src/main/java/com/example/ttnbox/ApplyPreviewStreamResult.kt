/*
 * Maps the result of a preview stream request onto the activity's currentStreamUrl, with one
 * branch for each of the four ApiResult cases matched here: success, error, network error and
 * expired token.
 */
package com.example.ttnbox

internal class ApplyPreviewStreamResult(
    private val result: com.example.ttnbox.network.ApiResult<com.example.ttnbox.data.model.StreamResponse>,
    private val activity: com.example.ttnbox.MainActivity
) {

    suspend operator fun invoke() {
        // Every outcome other than a non-empty URL sets currentStreamUrl to null, so a URL from
        // an earlier request is never kept.
        when (result) {
                        is com.example.ttnbox.network.ApiResult.Success -> {
                            // data can be null even on Success, and the safe call then gives a
                            // null URL that falls into the empty branch below.
                            val streamUrl = result.data?.stream_url
                            
                            // isNullOrEmpty sends both null and "" to the error branch, but a URL
                            // made only of a space still counts as valid and is stored.
                            if (!streamUrl.isNullOrEmpty()) {
                                activity.currentStreamUrl.value = streamUrl
                                // Only the first 50 characters are logged, so a 200-character URL
                                // appears as its first 50 followed by "...".
                                com.example.ttnbox.utils.ProductionLogger.d("MainActivity", "Stream URL generated: ${streamUrl.take(50)}...")
                            } else {
                                com.example.ttnbox.utils.ProductionLogger.e("MainActivity", "Empty stream URL received")
                                activity.currentStreamUrl.value = null
                            }
                        }
                        is com.example.ttnbox.network.ApiResult.Error -> {
                            com.example.ttnbox.utils.ProductionLogger.e("MainActivity", "Stream generation failed: ${result.message}")
                            activity.currentStreamUrl.value = null
                        }
                        is com.example.ttnbox.network.ApiResult.NetworkError -> {
                            com.example.ttnbox.utils.ProductionLogger.e("MainActivity", "Network error generating stream: ${result.message}")
                            activity.currentStreamUrl.value = null
                        }
                        is com.example.ttnbox.network.ApiResult.TokenExpired -> {
                            // An expired token is logged as a warning, not an error, yet it still
                            // clears the URL.
                            com.example.ttnbox.utils.ProductionLogger.w("MainActivity", "Token expired during stream generation")
                            activity.currentStreamUrl.value = null
                        }
                    }
    }
}
