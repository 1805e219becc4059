/*
 * Adapts a per-item content-type lambda into an index-based lookup over items.
 */
package com.example.ttnbox.ui.screens

internal class LegacyCatchupChannelRowContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
