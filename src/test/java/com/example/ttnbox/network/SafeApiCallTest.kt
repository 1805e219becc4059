/*
 * Drives SafeApiCall.execute with scripted Retrofit responses and thrown exceptions to show how
 * each outcome maps to an ApiResult and how many attempts it takes. The shared calls counter both
 * picks the next scripted answer and counts the attempts made, so a test that runs execute twice
 * resets it to 0 in between.
 */
package com.example.ttnbox.network

import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {

    /**
     * Each attempt reads answers[calls] and then increments it, so after execute returns it holds
     * the number of attempts.
     */
    private var calls = 0

    /** Runs SafeApiCall with maxRetries 2 over a call that answers from [answers] in turn. */
    private fun execute(vararg answers: () -> Response<String>): ApiResult<String> = runBlocking {
        // The two nulls are passed through unchanged, and 2 is the maxRetries limit.
        SafeApiCall.execute({ answers[calls++]() }, null, null, 2)
    }

    /**
     * Only the status code varies between error answers; the body is always "{}".
     */
    private fun error(code: Int): Response<String> = Response.error(code, "{}".toResponseBody())

    @Test
    fun successAndEmptyBody() {
        assertEquals(ApiResult.Success("ok"), execute({ Response.success("ok") }))
        calls = 0
        // A success with a null body becomes an Error after a single attempt, with no retry.
        val empty = execute({ Response.success(null) })
        assertEquals("Server returned empty response", (empty as ApiResult.Error).message)
        assertEquals(1, calls)
    }

    @Test
    fun unauthorizedWithoutTokenManagerIsTokenExpired() {
        // Without a token manager, a 401 ends at once as TokenExpired rather than being retried.
        assertTrue(execute({ error(401) }) is ApiResult.TokenExpired)
        assertEquals(1, calls)
    }

    @Test
    fun serverErrorIsRetriedThenReported() {
        assertEquals(ApiResult.Success("ok"), execute({ error(503) }, { Response.success("ok") }))
        calls = 0
        // Two 5xx answers use up both attempts, and the message reports the last code, 502.
        val failed = execute({ error(500) }, { error(502) })
        assertTrue((failed as ApiResult.Error).message.startsWith("Server error: 502"))
        assertEquals(2, calls)
    }

    @Test
    fun clientErrorIsNotRetried() {
        // A 4xx answer fails after one call, unlike the 5xx case above.
        assertTrue((execute({ error(404) }) as ApiResult.Error).message.startsWith("Request failed: 404"))
        assertEquals(1, calls)
    }

    @Test
    fun ioErrors() {
        // IOExceptions are retried until the 2 attempts run out. UnknownHostException is also an
        // IOException, yet it ends after one call as NetworkError.
        val io = execute({ throw IOException("reset") }, { throw IOException("reset") })
        assertEquals("Request failed after 2 attempts", (io as ApiResult.Error).message)
        assertEquals(2, calls)
        calls = 0
        assertTrue(execute({ throw UnknownHostException("x") }) is ApiResult.NetworkError)
        assertEquals(1, calls)
    }
}
