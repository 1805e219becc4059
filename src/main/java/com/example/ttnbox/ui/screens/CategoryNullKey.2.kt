package com.example.ttnbox.ui.screens

/**
 * Returns null for every item of the category row.
 */
object CategoryNullKey : (Any?) -> Nothing? {
    /**
     * Ignores the item; every category gets the same null result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
