/*
 * Checks that ApiService content calls, built on NetworkManager's Retrofit against a started
 * PaidBackend, return the categories only when the Bearer token from signIn is sent, and 401
 * otherwise.
 */
package com.example.ttnbox.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun contentCallsNeedTheToken() = runBlocking {
        // The backend is started first because signIn and the API calls below both go to it.
        Backend.start(PaidBackend())
        val token = signIn(context)
        val api = NetworkManager.getRetrofit(context, "https://api.tvstream.example").create(ApiService::class.java)

        val categories = api.getCategories("Bearer $token")
        assertEquals(listOf("News", "Sports", "Kids & Family"), categories.body()!!.map { it.name })
        // An empty Authorization value counts as no token, and the backend answers it with 401.
        assertEquals(401, api.getCategories("").code())
    }
}
