package com.example.ttnbox.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.ttnbox.network.NetworkManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyListManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private var removeSucceeds = true
    private val calls = mutableListOf<String>()

    @After
    fun stop() = server.shutdown()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun toggle(movieId: Int): Pair<Boolean, String> {
        val done = CountDownLatch(1)
        var result: Pair<Boolean, String>? = null
        MyListManager.toggleMyList(movieId) { inList, message -> result = inList to message; done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        waitFor { MyListManager.loadingIds.value.isEmpty() }
        return result!!
    }

    @Test
    fun toggleMyListAddsAndRemovesThroughTheServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                calls += "${request.method} ${request.path} ${request.getHeader("Authorization")}"
                return when (request.method) {
                    "GET" -> MockResponse().setBody("""{"movies":[{"id":9}]}""")
                    "POST" -> MockResponse().setResponseCode(201).setBody("""{"id":10}""")
                    else -> MockResponse().setBody("""{"success":$removeSucceeds,"message":"m"}""")
                }
            }
        }
        server.start()
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("auth_token", "tok").commit()
        // MyListManager names its host; NetworkManager keeps the base URL of its first caller, so
        // this test must be the first in its JVM to build the Retrofit instance.
        val retrofit = NetworkManager.getRetrofit(context, server.url("/").toString())
        assertEquals("NetworkManager was built before this test", server.url("/"), retrofit.baseUrl())

        MyListManager.initialize(context)
        waitFor { MyListManager.myListIds.value == setOf(9) }

        assertEquals(true to "Added to My List", toggle(10))
        assertEquals(false to "Removed from My List", toggle(9))
        assertEquals(setOf(10), MyListManager.myListIds.value)

        removeSucceeds = false
        assertEquals(true to "Failed to remove", toggle(10))
        assertEquals(setOf(10), MyListManager.myListIds.value)
        assertEquals(
            listOf(
                "GET /api/v1/subscriber/my-list/movies Bearer tok",
                "POST /api/v1/subscriber/my-list/movies Bearer tok",
                "DELETE /api/v1/subscriber/my-list/movies/9 Bearer tok",
                "DELETE /api/v1/subscriber/my-list/movies/10 Bearer tok"
            ),
            calls
        )
    }
}
