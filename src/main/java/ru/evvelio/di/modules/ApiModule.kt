/*
 * Builds the HTTP stack. A shared Gson and disk cache feed an OkHttpClient whose interceptors wrap
 * every request. Retrofit turns service interfaces into calls over that client, using Gson
 * conversion and RxJava 2 call adapters. The client's header interceptor needs a TokenApiService,
 * which provideOkHttp takes from a second Retrofit on a bare client. This avoids a cycle in which
 * the main client would depend on a Retrofit built from itself. The module also provides Janet.
 */
package ru.evvelio.di.modules

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import io.janet.CommandActionService
import io.janet.Janet

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import pl.gumyns.retrofit_progress.ProgressConverterFactory
import pl.gumyns.retrofit_progress.ProgressInterceptor
import pl.gumyns.retrofit_progress.ProgressListenerPool

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.evvelio.BuildConfig
import ru.evvelio.service.api.ErrorInterceptor
import ru.evvelio.service.api.HeaderInterceptor
import ru.evvelio.service.api.curl.CurlInterceptor
import ru.evvelio.service.network.TokenApiService
import ru.evvelio.service.util.InjectableCommandsActionService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.serverUrl

@Module
class ApiModule {
    /**
     * Null fields are written as JSON null, and maps with complex keys are written as arrays of
     * key/value pairs. Characters such as <, >, & and = are left unescaped.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson =
            GsonBuilder()
                    .serializeNulls()
                    .enableComplexMapKeySerialization()
                    .disableHtmlEscaping()
                    .create()

    fun provideTokenApiService(retrofit: Retrofit): TokenApiService {
        return retrofit.create(TokenApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttp(
            cache: Cache,
            progressListenerPool: ProgressListenerPool,
            gson: Gson,
            rxPreferences: RxPreferences,
            context: Context): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()

        // Separate plain client for the token service used by HeaderInterceptor
        val retrofitClient = OkHttpClient.Builder().build()
        // Calling provideGson and provideProgressListenerPool directly bypasses Dagger scoping, so
        // this Retrofit gets new instances instead of the @Singleton ones.
        val retrofit = provideRetrofit(retrofitClient, provideGson(), provideProgressListenerPool())

        // Request bodies and headers carry credentials, so they are only logged in debug builds
        loggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // Interceptors run in the order they are added on the outgoing request and in reverse
        // order on the response. Logging and progress therefore see the request after
        // HeaderInterceptor, ErrorInterceptor and CurlInterceptor have handled it. The write
        // timeout keeps OkHttp's 10-second default.
        return OkHttpClient
                .Builder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(HeaderInterceptor(rxPreferences, provideTokenApiService(retrofit)))
                .addInterceptor(ErrorInterceptor(gson, rxPreferences, context))
                .addInterceptor(CurlInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(ProgressInterceptor(progressListenerPool))
                .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, gson: Gson, progressListenerPool: ProgressListenerPool): Retrofit =
            Retrofit
                    .Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ProgressConverterFactory(progressListenerPool))
                    .client(client)
                    .baseUrl(serverUrl(BuildConfig.BASE_URL))
                    .build()

    @Provides
    @Singleton
    fun provideProgressListenerPool(): ProgressListenerPool = ProgressListenerPool()

    /**
     * The limit is 10 * 1024 * 1024 = 10,485,760 bytes; beyond that, OkHttp evicts the least
     * recently used entries from the httpCache directory.
     */
    @Provides
    @Singleton
    fun provideHttpCache(context: Context): Cache {
        val cacheSize = 10 * 1024 * 1024 // 10 MB
        val httpCacheDirectory = File(context.cacheDir, "httpCache")
        return Cache(httpCacheDirectory, cacheSize.toLong())
    }

    @Provides
    @Singleton
    fun provideJanet(context: Context): Janet =
            Janet
                    .Builder()
                    .addService(InjectableCommandsActionService(context, CommandActionService()))
                    .build()
}
