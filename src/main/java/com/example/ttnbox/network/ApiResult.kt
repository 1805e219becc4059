/*
 * The outcome of a network call: Success holds the data, and the three failure cases use Nothing
 * so each fits any ApiResult<T>.
 */
package com.example.ttnbox.network

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Throwable, val message: String) : ApiResult<Nothing>()
    data class NetworkError(val message: String) : ApiResult<Nothing>()
    data class TokenExpired(val message: String) : ApiResult<Nothing>()
}
