/*
 * Checks WatchProgressManager's continue-watching list under Robolectric: which saved items
 * qualify by watched percentage, that the newest save comes first, and that saving an item again
 * replaces its position.
 */
package com.example.ttnbox.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.ttnbox.data.model.WatchProgress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchProgressManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * With 100_000 passed after the position, the tests read positionMs / 1000 as the percentage,
     * so 40_000 gives 40.
     */
    private fun save(id: Int, positionMs: Long, type: String = "movie") = runBlocking {
        WatchProgressManager.saveProgress(context, WatchProgress(id, type, positionMs, 100_000, 0, 0, title = "t$id"))
        Thread.sleep(2) // distinct lastWatched stamps
    }

    private fun continueWatching() = runBlocking { WatchProgressManager.getContinueWatching(context) }

    @Test
    fun continueWatchingHoldsPartlyWatchedItemsNewestFirst() {
        save(1, 30_000)
        save(2, 1_000)   // 1 %: not started
        save(3, 50_000, "episode")
        save(4, 95_000)  // 95 %: finished

        // Items 2 and 4 drop out, and 3 was saved after 1, so it leads.
        assertEquals(listOf(3, 1), continueWatching().map { it.contentId })

        save(1, 40_000)
        assertEquals(listOf(1, 3), continueWatching().map { it.contentId })
        assertEquals(40, runBlocking { WatchProgressManager.getProgress(context, 1, "movie") }!!.percentage)
    }

    @Test
    fun ninetyPercentCountsAsCompleted() {
        save(1, 89_000)
        save(2, 90_000)

        // 89 % is still in progress, while exactly 90 % already counts as complete.
        assertEquals(listOf(1), continueWatching().map { it.contentId })
        assertTrue(runBlocking { WatchProgressManager.getProgress(context, 2, "movie") }!!.isCompleted)
    }
}
