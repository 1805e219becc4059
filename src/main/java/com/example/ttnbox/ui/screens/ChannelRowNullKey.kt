package com.example.ttnbox.ui.screens

/**
 * Content-type function (the default of items) that always returns null, whatever item it receives.
 */
object ChannelRowNullKey : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = null
}
