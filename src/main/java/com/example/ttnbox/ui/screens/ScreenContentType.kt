/*
 * Returns the content type of items[i] for index i; indexes outside items throw.
 */
package com.example.ttnbox.ui.screens

class ScreenContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
