package com.example.ttnbox.ui.screens

/**
 * Returns null for every item of the EPG list.
 */
object EpgNullKey : (Any?) -> Nothing? {
    /**
     * Ignores the item; every program gets the same null result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
