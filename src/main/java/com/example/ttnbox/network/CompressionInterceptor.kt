/*
 * Asks the server for gzip and, when the response is gzip-encoded, inflates the body in memory. It
 * then returns a rebuilt response with the Content-Encoding header removed. If decompression fails
 * after the body was read, the still-compressed bytes are returned with the header kept.
 */
package com.example.ttnbox.network

import com.example.ttnbox.utils.ProductionLogger

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class CompressionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .addHeader("Accept-Encoding", "gzip")
            .build()
        
        val response = chain.proceed(newRequest)
        
        if (response.header("Content-Encoding") == "gzip") {
            var rawBody: ByteArray? = null
            try {
                // bytes() consumes the body, so the original response can't be returned after
                // this. rawBody holds the bytes for the fallback.
                val compressedBody = response.body?.bytes() ?: ByteArray(0)
                rawBody = compressedBody
                val decompressedBody = decompressGzip(compressedBody)
                val newResponse = response.newBuilder()
                    .body(decompressedBody.toResponseBody(response.body?.contentType()))
                    .removeHeader("Content-Encoding")
                    .build()
                return newResponse
            } catch (e: Exception) {
                ProductionLogger.w("CompressionInterceptor", "Failed to decompress response: ${e.message}")
                // A rebuilt body is needed here because the original body was already consumed.
                rawBody?.let {
                    return response.newBuilder()
                        .body(it.toResponseBody(response.body?.contentType()))
                        .build()
                }
            }
        }
        
        return response
    }
    
    /**
     * Reads the whole stream in 1 KB chunks. A corrupt or truncated stream throws an IOException,
     * which intercept catches.
     */
    private fun decompressGzip(compressed: ByteArray): ByteArray {
        val inputStream = GZIPInputStream(ByteArrayInputStream(compressed))
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var bytesRead: Int
        
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
        
        inputStream.close()
        outputStream.close()
        return outputStream.toByteArray()
    }
}
