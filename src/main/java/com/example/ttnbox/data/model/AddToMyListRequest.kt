/*
 * Request body with one movie id, which Gson writes under the key movie_id.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class AddToMyListRequest(@SerializedName("movie_id") val movieId: Int)
