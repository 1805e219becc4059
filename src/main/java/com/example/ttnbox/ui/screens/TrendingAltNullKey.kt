/*
 * A key function that returns null for every item it receives.
 */
package com.example.ttnbox.ui.screens

object TrendingAltNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
