/*
 * Declares the Retrofit contract for the backend's versioned REST API, covering sign-in, home and
 * browse pages, channels and EPG data, movies, series, events, stream generation, my-list,
 * favorites and set-top-box device reporting. Each suspend method issues one HTTP call against the
 * configured base URL and yields a Response, so a non-2xx status comes back as a value for the
 * caller to inspect rather than as an exception. Apart from authenticate, every method takes the
 * Authorization header value as an argument, so the caller supplies it on each call.
 */
package com.example.ttnbox.data.remote

import com.example.ttnbox.data.model.AddChannelFavoriteRequest
import com.example.ttnbox.data.model.AddToMyListRequest
import com.example.ttnbox.data.model.ApiResponse
import com.example.ttnbox.data.model.AuthResponse
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelInfoResponse
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.model.ChannelsResponse
import com.example.ttnbox.data.model.CommandResponseApiResponse
import com.example.ttnbox.data.model.CommandResponseRequest
import com.example.ttnbox.data.model.DebugUploadResponse
import com.example.ttnbox.data.model.DvrChannel
import com.example.ttnbox.data.model.ErrorReportRequest
import com.example.ttnbox.data.model.EventCategoryResponse
import com.example.ttnbox.data.model.EventResponse
import com.example.ttnbox.data.model.FavoritesResponse
import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.data.model.Genre
import com.example.ttnbox.data.model.HeartbeatRequest
import com.example.ttnbox.data.model.HeartbeatResponse
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.data.model.LanguageResponse
import com.example.ttnbox.data.model.MarkReadResponse
import com.example.ttnbox.data.model.MetricsRequest
import com.example.ttnbox.data.model.MetricsResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.MovieDetailsResponse
import com.example.ttnbox.data.model.MovieResponse
import com.example.ttnbox.data.model.MyListMoviesResponse
import com.example.ttnbox.data.model.NotificationItem
import com.example.ttnbox.data.model.RemoveFromMyListResponse
import com.example.ttnbox.data.model.SeriesDetailsResponse
import com.example.ttnbox.data.model.StreamResponse
import com.example.ttnbox.data.model.SubscriberProfileResponse
import com.example.ttnbox.data.model.VersionCheckResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path; adding a
 * slash would resolve them from the host root and drop any path segment in the base URL.
 */
interface ApiService {

    /**
     * The only call here without an Authorization header; the credential fields travel as a flat
     * string map whose keys are chosen by the caller.
     */
    @POST("api/v1/authenticate")
    suspend fun authenticate(@Body body: Map<String, String>): Response<AuthResponse>


    /**
     * The header value is sent verbatim, so it must already carry any scheme prefix the server
     * expects; the catch-up, movies and series page calls below reuse the same HomePageResponse
     * shape.
     */
    @GET("api/v1/home")
    suspend fun getHomePage(@Header("Authorization") bearerToken: String): Response<HomePageResponse>

    /**
     * Two category-channel calls exist with different paths and result shapes: this one decodes a
     * ChannelsResponse wrapper, while getChannelsbycat below decodes a bare list of
     * ChannelResponse.
     */
    @GET("api/v1/categories/{id}/channels")
    suspend fun getChannelsByCategory(
        @Header("Authorization") bearerToken: String,
        @Path("id") categoryId: Int
    ): Response<ChannelsResponse>

    @GET("api/v1/channelsbycat/{id}")
    suspend fun getChannelsbycat(
        @Header("Authorization") bearerToken: String,
        @Path("id") categoryId: Int
    ): Response<List<ChannelResponse>>


    @GET("api/v1/subscriber/profile")
    suspend fun getSubscriberProfile(@Header("Authorization") bearerToken: String): Response<SubscriberProfileResponse>
    /**
     * The four stream calls share one pattern: POST a flat map of integer values with
     * caller-chosen keys and receive a StreamResponse. Only the path differs between
     * generate-stream, movies/stream, events/generate-stream and series/generate-stream.
     */
    @POST("api/v1/generate-stream")
    suspend fun generateStream(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, Int>
    ): Response<StreamResponse>

    @POST("api/v1/movies/stream")
    suspend fun getMovieStream(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, Int>
    ): Response<StreamResponse>

    @POST("api/v1/events/generate-stream")
    suspend fun generateEventStream(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, Int>
    ): Response<StreamResponse>

    @POST("api/v1/series/generate-stream")
    suspend fun generateEpisodeStream(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, Int>
    ): Response<StreamResponse>

    @GET("api/v1/catchup-page")
    suspend fun getCatchupPage(@Header("Authorization") bearerToken: String): Response<HomePageResponse>

    /**
     * Decoded as a two-level map keyed by strings at both levels; getting a flat channel list
     * needs something like values.flatMap { it.values }.
     */
    @GET("api/v1/epg/dvr-enabled-channels")
    suspend fun getDvrEnabledChannels(@Header("Authorization") bearerToken: String): Response<Map<String, Map<String, DvrChannel>>>

    /**
     * A single channel id still yields a List, so callers pick an element instead of reading the
     * body as one object.
     */
    @GET("api/v1/channel/{channelId}")
    suspend fun getChannelInfo(
        @Header("Authorization") bearerToken: String,
        @Path("channelId") channelId: Int
    ): Response<List<ChannelInfoResponse>>

    //Movies
    @GET("api/v1/movies")
    suspend fun getMovies(
        @Header("Authorization") authToken: String,
        @Query("page") page: Int
    ): Response<MovieResponse>

    /**
     * This call, getMovies above, and getMoviesWithFilters and getMoviesList below all hit GET
     * api/v1/movies with different query sets and response types. A null genreId is omitted by
     * Retrofit, so languageId 3 and page 1 request api/v1/movies?language_id=3&page=1.
     */
    @GET("api/v1/movies")
    suspend fun getMoviesByLanguage(
        @Header("Authorization") token: String,
        @Query("language_id") languageId: Int,
        @Query("genre_id") genreId: Int?,
        @Query("page") page: Int
    ): Response<List<MovieResponse>>

    /**
     * Retrofit drops every null filter and URL-encodes the string ones, keeping declaration order.
     * With only year 2020 and page 2 set, the request becomes api/v1/movies?year=2020&page=2.
     */
    @GET("api/v1/movies")
    suspend fun getMoviesWithFilters(
        @Header("Authorization") token: String,
        @Query("language_id") languageId: Int?,
        @Query("genre_id") genreId: Int?,
        @Query("year") year: Int?,
        @Query("director") director: String?,
        @Query("actor") actor: String?,
        @Query("page") page: Int
    ): Response<List<MovieResponse>>

    /**
     * Decoded as a list of lists, so languages arrive in nested arrays and must be flattened
     * before use; getGenres has the same nested shape.
     */
    @GET("api/v1/movies/languages")
    suspend fun getLanguages(
        @Header("Authorization") token: String
    ): Response<List<List<LanguageResponse>>>

    /**
     * Years come back as strings, while getMoviesWithFilters takes year as an Int, so a chosen
     * year must be parsed before it is passed there.
     */
    @GET("api/v1/movies/years")
    suspend fun getMovieYears(
        @Header("Authorization") token: String
    ): Response<List<String>>

    @GET("api/v1/movies/directors")
    suspend fun getMovieDirectors(
        @Header("Authorization") token: String
    ): Response<List<String>>

    @GET("api/v1/movies/actors")
    suspend fun getMovieActors(@Header("Authorization") token: String): Response<List<String>>

    //channel & Epg

    @GET("api/v1/channels")
    suspend fun getChannels(
        @Header("Authorization") token: String
    ): Response<List<ChannelResponse>>
    @GET("api/v1/event-categories")
    suspend fun getEventCategories(
        @Header("Authorization") token: String
    ): Response<List<EventCategoryResponse>>
    @GET("api/v1/events/{categoryId}")
    suspend fun getEventsForCategory(
        @Header("Authorization") token: String,
        @Path("categoryId") categoryId: Int
    ): Response<List<EventResponse>>

    @GET("api/v1/categories")
    suspend fun getCategories(
        @Header("Authorization") token: String
    ): Response<List<CategoryResponse>>

    @GET("api/v1/featured")
    suspend fun getFeaturedContent(
        @Header("Authorization") token: String
    ): Response<List<FeaturedContentResponse>>

    /**
     * Same path as getMovies but sends no page query, and the body is decoded straight into a List
     * of Movie rather than MovieResponse.
     */
    @GET("api/v1/movies")
    suspend fun getMoviesList(
        @Header("Authorization") bearerToken: String
    ): Response<List<Movie>>

    @GET("api/v1/movies-page")
    suspend fun getMoviesPage(
        @Header("Authorization") bearerToken: String
    ): Response<HomePageResponse>

    /**
     * The id fills the {id} segment, so movieId 42 requests api/v1/movies/42.
     */
    @GET("api/v1/movies/{id}")
    suspend fun getMovieById(
        @Header("Authorization") token: String,
        @Path("id") movieId: Int
    ): Response<MovieDetailsResponse>

    @GET("api/v1/series-page")
    suspend fun getSeriesPage(
        @Header("Authorization") bearerToken: String
    ): Response<HomePageResponse>

    @GET("api/v1/series/{id}")
    suspend fun getSeriesDetails(
        @Header("Authorization") token: String,
        @Path("id") seriesId: Int
    ): Response<SeriesDetailsResponse>

    @GET("api/v1/genres")
    suspend fun getGenres(
        @Header("Authorization") token: String
    ): Response<List<List<Genre>>>

    //<<<<<<<<<<<<< ADD TO MY LIST ENDPOINTS >>>>>>>>>>>>>>
    @GET("api/v1/subscriber/my-list/movies")
    suspend fun getMyListMovies(
        @Header("Authorization") bearerToken: String
    ): Response<MyListMoviesResponse>

    /**
     * Adding sends an AddToMyListRequest body and decodes the Movie back, whereas removal below
     * needs only the id in the path and returns RemoveFromMyListResponse.
     */
    @POST("api/v1/subscriber/my-list/movies")
    suspend fun addMovieToMyList(
        @Header("Authorization") bearerToken: String,
        @Body request: AddToMyListRequest
    ): Response<Movie>

    @DELETE("api/v1/subscriber/my-list/movies/{movieId}")
    suspend fun removeMovieFromMyList(
        @Header("Authorization") bearerToken: String,
        @Path("movieId") movieId: Int
    ): Response<RemoveFromMyListResponse>

    //<<<<<<<<<<<<< FAVORITES ENDPOINTS >>>>>>>>>>>>>>
    @GET("api/v1/subscriber/favorites")
    suspend fun getFavorites(
        @Header("Authorization") bearerToken: String
    ): Response<FavoritesResponse>

    /**
     * Channel favorites follow the same split: adding posts an AddChannelFavoriteRequest body,
     * removing places the id in the {channel_id} segment, and both decode the generic ApiResponse.
     */
    @POST("api/v1/subscriber/favorites/channels")
    suspend fun addChannelToFavorites(
        @Header("Authorization") bearerToken: String,
        @Body request: AddChannelFavoriteRequest
    ): Response<ApiResponse>

    @DELETE("api/v1/subscriber/favorites/channels/{channel_id}")
    suspend fun removeChannelFromFavorites(
        @Header("Authorization") bearerToken: String,
        @Path("channel_id") channelId: Int
    ): Response<ApiResponse>

    // ========================================
    // STB DEVICE MANAGEMENT APIs
    // ========================================

    /**
     * Check for app updates
     */
    @GET("api/v1/stb/version-check")
    suspend fun checkForUpdate(
        @Header("Authorization") authorization: String,
        @Query("current_version") currentVersionCode: Int,
        @Query("platform") platform: String = "android"
    ): Response<VersionCheckResponse>

    /**
     * Send device heartbeat
     */
    @POST("api/v1/stb/device/heartbeat")
    suspend fun sendHeartbeat(
        @Header("Authorization") authToken: String,
        @Body request: HeartbeatRequest
    ): Response<HeartbeatResponse>

    /**
     * Report an error to the backend
     */
    @POST("api/v1/stb/device/error-report")
    suspend fun sendErrorReport(
        @Header("Authorization") authToken: String,
        @Body request: ErrorReportRequest
    ): Response<Unit>

    /**
     * Upload a debug file from the device.
     */
    @retrofit2.http.Multipart
    @POST("api/v1/debug/upload")
    suspend fun uploadDebugFile(
        @Header("Authorization") authToken: String,
        @retrofit2.http.Part debugFile: okhttp3.MultipartBody.Part,
        @retrofit2.http.Part("device_id") deviceId: okhttp3.RequestBody,
        @retrofit2.http.Part("title") title: okhttp3.RequestBody,
        @retrofit2.http.Part("message") message: okhttp3.RequestBody,
        @retrofit2.http.Part("app_version") appVersion: okhttp3.RequestBody,
        @retrofit2.http.Part("device_model") deviceModel: okhttp3.RequestBody,
        @retrofit2.http.Part("os_version") osVersion: okhttp3.RequestBody,
        @retrofit2.http.Part("subscriber_id") subscriberId: okhttp3.RequestBody,
        @retrofit2.http.Part("category") category: okhttp3.RequestBody,
        @retrofit2.http.Part("log_level") logLevel: okhttp3.RequestBody,
        @retrofit2.http.Part("metadata") metadata: okhttp3.RequestBody,
        @retrofit2.http.Part("occurred_at") occurredAt: okhttp3.RequestBody
    ): Response<DebugUploadResponse>

    /**
     * Send the response to a remote device command.
     */
    @POST("api/v1/stb/device/command-response")
    suspend fun sendCommandResponse(
        @Header("Authorization") authToken: String,
        @Body request: CommandResponseRequest
    ): Response<CommandResponseApiResponse>

    /**
     * Submit telemetry metrics
     */
    @POST("api/v1/stb/metrics")
    suspend fun sendMetrics(
        @Header("Authorization") authToken: String,
        @Body request: MetricsRequest
    ): Response<MetricsResponse>

    /**
     * Get notifications
     */
    @GET("api/v1/notifications")
    suspend fun getNotifications(
        @Header("Authorization") authToken: String
    ): Response<List<NotificationItem>>

    /**
     * Mark notification as read
     */
    @PUT("api/v1/notifications/{id}/read")
    suspend fun markNotificationAsRead(
        @Header("Authorization") authToken: String,
        @Path("id") notificationId: Int
    ): Response<MarkReadResponse>
}
