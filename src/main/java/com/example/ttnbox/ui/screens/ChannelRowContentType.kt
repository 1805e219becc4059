/*
 * Maps an index to the content type of items[i]; an index outside items throws.
 */
package com.example.ttnbox.ui.screens

class ChannelRowContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
