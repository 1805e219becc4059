/*
 * Replaces the activity's category list with the response body and treats a missing body as empty.
 * The return value says whether adding changed the list, so an empty body returns false.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.CategoryResponse
import retrofit2.Response

class CategoriesReplacer(
    private val activity: MainActivity,
    private val response: Response<List<CategoryResponse>>
) {
    fun run(): Boolean {
        activity._categories.clear()
        return activity._categories.addAll(response.body() ?: emptyList())
    }
}
