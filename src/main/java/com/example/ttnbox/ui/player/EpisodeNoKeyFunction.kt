/*
 * Index-to-null mapper; it still reads items[index], so an out-of-range index throws.
 */
package com.example.ttnbox.ui.player

internal class EpisodeNoKeyFunction(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
