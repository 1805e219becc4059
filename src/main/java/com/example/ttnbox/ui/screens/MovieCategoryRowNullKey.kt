/*
 * Gives null as the key for every item, whatever its argument.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction

object MovieCategoryRowNullKey : UnaryFunction<Any?, Any?> {
        override fun invoke(it: Any?): Any? {
            return null
        }
    }
