/*
 * Sets a Cache-Control max-age on each outgoing request, chosen by which API path appears in its
 * URL, then passes the request on down the chain.
 */
package com.example.ttnbox.network

import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()

        // The checks run in this order over the full URL, query included, and the first match
        // wins. For example, ".../api/events?id=3" gets 5 minutes, and an unmatched URL gets 10.
        val cacheControl = when {
            url.contains("/api/featured") -> {
                CacheControl.Builder()
                    .maxAge(30, TimeUnit.MINUTES)
                    .build()
            }
            url.contains("/api/channels") -> {
                CacheControl.Builder()
                    .maxAge(15, TimeUnit.MINUTES)
                    .build()
            }
            url.contains("/api/movies") -> {
                CacheControl.Builder()
                    .maxAge(60, TimeUnit.MINUTES)
                    .build()
            }
            url.contains("/api/events") -> {
                CacheControl.Builder()
                    .maxAge(5, TimeUnit.MINUTES)
                    .build()
            }
            else -> {
                CacheControl.Builder()
                    .maxAge(10, TimeUnit.MINUTES)
                    .build()
            }
        }

        // As a request directive, max-age caps how old a cached response can be and still be
        // reused. It replaces any Cache-Control header the caller set.
        val newRequest = request.newBuilder()
            .cacheControl(cacheControl)
            .build()

        return chain.proceed(newRequest)
    }
}
