/*
 * Checks MyListManager's add/remove toggle against a local Backend. The auth token is written
 * straight into AppPrefs so the test can later swap it for one the server refuses. toggle turns
 * the callback API into a blocking call and also waits for loadingIds to empty, so each toggle
 * starts with no request still in flight. The last assertion checks the exact sequence of list
 * requests sent.
 */
package com.example.ttnbox.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.signIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyListManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls every 10 ms and fails with "timed out" once 10 s have passed.
     */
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
        // The callback sets result before counting down, so once await returns, result holds the
        // callback's values.
        MyListManager.toggleMyList(movieId) { inList, message -> result = inList to message; done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The callback can run before loadingIds is cleared, so the test also waits for it to be
        // empty.
        waitFor { MyListManager.loadingIds.value.isEmpty() }
        return result!!
    }

    @Test
    fun toggleMyListAddsAndRemovesThroughTheServer() {
        val backend = Backend.start(PaidBackend())
        val prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        prefs.edit().putString("auth_token", signIn(context)).commit()

        MyListManager.initialize(context)
        // The server's list holds only movie 401 when the manager first loads it.
        waitFor { MyListManager.myListIds.value == setOf(401) }

        // 403 is not in the list, so toggling it adds it; 401 is in the list, so toggling it
        // removes it.
        assertEquals(true to "Added to My List", toggle(403))
        assertEquals(false to "Removed from My List", toggle(401))
        assertEquals(setOf(403), MyListManager.myListIds.value)

        // The server refuses a token it does not know; the movie stays in the list.
        prefs.edit().putString("auth_token", "expired").commit()
        // 403 is in the list, so the toggle tries a DELETE. The server refuses it, the callback
        // reports the movie still in the list with "Failed to remove", and the id set stays the
        // same.
        assertEquals(true to "Failed to remove", toggle(403))
        assertEquals(setOf(403), MyListManager.myListIds.value)
        // The replace drops the host between the method and the first slash, turning "DELETE
        // host/api/..." into "DELETE /api/...".
        assertEquals(
            listOf(
                "GET /api/v1/subscriber/my-list/movies",
                "POST /api/v1/subscriber/my-list/movies",
                "DELETE /api/v1/subscriber/my-list/movies/401",
                "DELETE /api/v1/subscriber/my-list/movies/403"
            ),
            // Without the host: NetworkManager keeps the base URL of its first caller.
            backend.requests.filter { "my-list" in it }.map { it.replace(Regex(" [^/]*"), " ") }
        )
    }
}
