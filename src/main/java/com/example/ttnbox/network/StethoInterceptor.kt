package com.example.ttnbox.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Pass-through interceptor that forwards the request unchanged.
 */
class StethoInterceptor : Interceptor {
    /**
     * Adds nothing. The downstream response is returned unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
