/*
 * Function that maps any argument, including null, to null.
 */
package com.example.ttnbox.ui.screens

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(p0: Any?): Nothing? {
        return null
    }
}
