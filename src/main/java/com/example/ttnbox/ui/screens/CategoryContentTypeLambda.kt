/*
 * Turns a per-category content-type function into one taking a list index by reading items at that
 * index.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.CategoryResponse
import kotlin.jvm.internal.Lambda

class CategoryContentTypeLambda(
    private val contentType: (CategoryResponse) -> Any?,
    private val items: List<CategoryResponse>,
) : Lambda<Any?>(1), (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
