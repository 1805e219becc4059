/*
 * Replaces featured content with the legacy list response body; a null body leaves it empty.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.FeaturedContentResponse

import retrofit2.Response

internal fun MainActivity.applyFeaturedContentLegacy(
    response: Response<List<FeaturedContentResponse>>,
): Boolean {
    _featuredContent.clear()
    return _featuredContent.addAll(response.body() ?: emptyList())
}
