/*
 * Adapts a content-type function that takes an item into one that takes an index into the items
 * list.
 */
package com.example.ttnbox.ui.screens

import kotlin.jvm.internal.Lambda

class ResultItemContentType(
    private val contentType: (SearchResultItem) -> Any?,
    private val items: List<SearchResultItem>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = this.contentType.invoke(this.items.get(index))
}
