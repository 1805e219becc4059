package com.example.ttnbox.ui.screens

/**
 * Key function that ignores its argument and always returns null.
 */
object ScreenNullKey : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = null
}
