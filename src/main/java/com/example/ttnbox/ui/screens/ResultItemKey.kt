/*
 * Adapts a key function that takes an item into one that takes an index into the items list.
 */
package com.example.ttnbox.ui.screens

import kotlin.jvm.internal.Lambda

class ResultItemKey(
    private val key: (SearchResultItem) -> Any,
    private val items: List<SearchResultItem>,
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any = this.key.invoke(this.items.get(index))
}
