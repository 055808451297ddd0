/*
 * Dagger module that builds the app's singletons: Retrofit service proxies, the Room database and
 * its DAOs, system and billing clients, repositories, interactors and a Picasso image loader.
 * Retrofit, Context and RxPreferences come from elsewhere in the graph. The token API built here
 * feeds the OkHttp client behind Picasso, so image requests carry an auth header and refresh the
 * token after a 401. RxPreferences is the shared state: both the interceptor and the authenticator
 * pass it to addAuthHeader, and the authenticator writes refreshed user data and the token back
 * into it.
 */
package ru.evvelio.di.modules

import android.app.AlarmManager
import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.android.billingclient.api.BillingClient
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

import ru.evvelio.business.RatePopupInteractor
import ru.evvelio.business.RatePopupInteractorImpl
import ru.evvelio.business.playback.PlaybackInteractor
import ru.evvelio.business.playback.PlaybackInteractorImpl
import ru.evvelio.service.database.AppRoomDatabase
import ru.evvelio.service.database.BooksDao
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.request.RefreshTokenRequestEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.network.SubscriptionApiService
import ru.evvelio.service.network.SummaryApiService
import ru.evvelio.service.network.TokenApiService
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.repository.CachedDataRepository
import ru.evvelio.service.repository.CachedDataRepositoryImpl
import ru.evvelio.service.repository.MusicRepository
import ru.evvelio.service.repository.MusicRepositoryImpl
import ru.evvelio.service.social.SocialAuthManager
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.viewmodel.RatePopupViewModel
import ru.evvelio.ui.viewmodel.RatePopupViewModelImpl
import ru.evvelio.util.addAuthHeader

@Module
class ServiceModule {

    /**
     * Room uses this only for an upgrade that starts at schema version 3 and ends at 7. IF NOT
     * EXISTS lets it run on a database that already has these tables. Column names, types and
     * nullability must match the entities, or Room's schema check fails after migrating.
     */
    val MIGRATION_3_7: Migration = object : Migration(3, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                      "CREATE TABLE IF NOT EXISTS `summary_table` (`title` TEXT, " +
                            "`descriptionString` TEXT, `coverMain` TEXT, `audio` TEXT, " +
                            "`authors` TEXT, `themes` TEXT, " +
                            "`similarSummaries` TEXT, `sponsor` TEXT, " +
                            "`attributes` TEXT, `testing` TEXT," +
                            " `status` TEXT NOT NULL, `id` TEXT NOT NULL," +
                            " PRIMARY KEY(`id`))"
            )
            // Status rows share the text id key of summary_table. Flags and progress are non-null
            // INTEGER columns, and only test_result may be null.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `summary_status_table` (`is_read` INTEGER NOT NULL, " +
                            "`is_favorite` INTEGER NOT NULL, "+
                            "`is_text_downloaded` INTEGER NOT NULL, "+
                            "`is_audio_downloaded` INTEGER NOT NULL, "+
                            "`progress_reading` INTEGER NOT NULL, "+
                            "`progress_audio` INTEGER NOT NULL, "+
                            "`test_result` TEXT, "+
                            "`id` TEXT NOT NULL," +
                            " PRIMARY KEY(`id`))"
            )
        }
    }

    // REST API
    @Singleton
    @Provides
    fun provideUserApiService(retrofit: Retrofit): UserApiService =
        retrofit.create(UserApiService::class.java)

    /**
     * Each API interface becomes a proxy created by the one injected Retrofit, so all services
     * share its base URL and client setup.
     */
    @Singleton
    @Provides
    fun provideTokenApiService(retrofit: Retrofit): TokenApiService =
        retrofit.create(TokenApiService::class.java)

    @Singleton
    @Provides
    fun provideSubscriptionApiService(retrofit: Retrofit): SubscriptionApiService =
        retrofit.create(SubscriptionApiService::class.java)

    @Singleton
    @Provides
    fun provideLibraryApiService(retrofit: Retrofit): LibraryApiService =
        retrofit.create(LibraryApiService::class.java)

    @Singleton
    @Provides
    fun provideSummaryApiService(retrofit: Retrofit): SummaryApiService =
        retrofit.create(SummaryApiService::class.java)

    // Database
    @Singleton
    @Provides
    fun provideAppRoomDatabase(context: Context): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, "book-data-database")
            .addMigrations(MIGRATION_3_7)
            .build()

    /**
     * Both DAOs come from the singleton database, so they work on the same database file.
     */
    @Singleton
    @Provides
    fun provideBooksDao(database: AppRoomDatabase): BooksDao =
        database.booksDao()

    @Singleton
    @Provides
    fun provideSummaryDao(database: AppRoomDatabase): SummaryDao =
            database.summaryDao()

    @Singleton
    @Provides
    fun provideAuthentificateManager(context: Context): SocialAuthManager =
        SocialAuthManager(context)

    /**
     * The cast runs on the system service result, so a null service would throw here rather than
     * return null.
     */
    @Singleton
    @Provides
    fun provideAlarmManager(context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Singleton
    @Provides
    fun provideReactivePlayBilling(context: Context): BillingClient {
        // The client is only built, not connected; callers must start its connection before making
        // billing calls.
        val billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .build()
        return billingClient
    }

    @Singleton
    @Provides
    fun provideMusicRepository(context: Context): MusicRepository =
        MusicRepositoryImpl(context)

    @Singleton
    @Provides
    fun providePlaybackInteractor(context: Context): PlaybackInteractor =
        PlaybackInteractorImpl(context)

    @Singleton
    @Provides
    fun provideRatePopupInteractor(preferences: RxPreferences): RatePopupInteractor =
        RatePopupInteractorImpl(preferences)

    @Singleton
    @Provides
    fun provideRateDialogViewModel(context: Context, interactor: RatePopupInteractor): RatePopupViewModel =
        RatePopupViewModelImpl(context, interactor)

    /**
     * The cached data repository uses both stored preferences and the summary table through
     * SummaryDao.
     */
    @Singleton
    @Provides
    fun provideCachedDataRepository(preferences: RxPreferences, summaryDao: SummaryDao): CachedDataRepository =
            CachedDataRepositoryImpl(preferences, summaryDao)

    /**
     * Builds the OkHttp client behind Picasso, with logging, an auth header on every request and
     * token refresh after 401 responses.
     */
    @Singleton
    @Provides
    fun provideOkHttp3Downloader(context: Context,
                                 preferences: RxPreferences,
                                 tokenApiService: TokenApiService
    ): OkHttp3Downloader {
        // BODY logs the headers and full bodies of every request and response that passes through
        // it.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        val okhttpClientBuilder = OkHttpClient.Builder()
        // Long.MAX_VALUE as the size means the disk cache in cacheDir has no practical size limit.
        okhttpClientBuilder
            .cache(Cache(context.cacheDir, Long.MAX_VALUE))
            .authenticator(object : Authenticator {
                // OkHttp calls this after a 401. Returning a request retries the call with it, and
                // returning null hands the 401 back to the caller.
                override fun authenticate(route: Route?, response: Response): Request? {
                    // This read sits outside the try, so an exception here is not turned into a
                    // null result.
                    val userStoredData = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
                    try {
                        val refreshTokenRequest = RefreshTokenRequestEntity(
                            userStoredData.email,
                            userStoredData.socialID
                        )

                        // execute() is a blocking call made on the thread that got the 401. A
                        // failed call or missing body ends in null or in the catch.
                        val refreshTokenResponseBody = tokenApiService
                            .refresh(refreshTokenRequest)
                            .execute().body()

                        val userData = refreshTokenResponseBody?.data
                        return if (userData != null) {
                            // The new user data and token are saved before the retry request is
                            // built, so addAuthHeader gets the updated preferences.
                            preferences.getObject(RxPreferences.KEY_USER_DATA).set(userData)
                            userData.token?.let {
                                preferences.getString("key_api_token").set(it)
                            }
                            // The retry copies the failed request and adds a new auth header.
                            val newRequestBuilder = response.request().newBuilder()
                            newRequestBuilder.addAuthHeader(preferences).build()
                        } else null
                    } catch (e: Exception) {
                        // Token refresh failed: give up on re-authenticating this request
                        return null
                    }
                }
            })
            .addInterceptor(interceptor)
            .addInterceptor(object : Interceptor {
                // Application interceptors run in the order they are added. The logging
                // interceptor comes first, so its request log does not show the header added here.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val authorizedRequest = chain
                        .request()
                        .newBuilder()
                        .addAuthHeader(preferences)
                        .build()
                    return chain.proceed(authorizedRequest)
                }
            })

        // Picasso fetches images through this client, so image URLs get the same auth header,
        // cache and refresh handling.
        return OkHttp3Downloader(okhttpClientBuilder.build())
    }

    /**
     * Picasso uses the authenticated downloader for the network and disk, and an LruCache sized
     * from the context as its in-memory cache.
     */
    @Singleton
    @Provides
    fun providePicasso(context: Context, downloader: OkHttp3Downloader): Picasso =
        Picasso.Builder(context)
        .downloader(downloader)
        .memoryCache(LruCache(context))
        .build()
}
