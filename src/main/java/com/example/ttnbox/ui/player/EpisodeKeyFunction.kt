/*
 * Turns an (index, item) key function into an index-only one by looking up items[index].
 */
package com.example.ttnbox.ui.player

internal class EpisodeKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
