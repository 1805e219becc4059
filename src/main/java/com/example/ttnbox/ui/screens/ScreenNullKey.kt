package com.example.ttnbox.ui.screens

/**
 * Content-type function (the default of items) that ignores its argument and always returns null.
 */
object ScreenNullKey : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = null
}
