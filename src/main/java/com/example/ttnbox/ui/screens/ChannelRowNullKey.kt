package com.example.ttnbox.ui.screens

/**
 * Key function that always returns null, whatever item it receives.
 */
object ChannelRowNullKey : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = null
}
