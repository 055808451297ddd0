/*
 * Root module that holds the Context passed in at construction and pulls in the API, pipe and
 * service modules, so AppComponent sees all of their bindings through this one entry.
 */
package ru.evvelio.di.modules

import android.content.Context
import android.preference.PreferenceManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evvelio.BuildConfig
import ru.evvelio.service.util.RxPreferences

@Module(includes = arrayOf(
        ApiModule::class,
        PipeModule::class,
        ServiceModule::class))
class AppModule(private val applicationContext: Context) {

    /**
     * The return type is inferred as Context, and that is the binding every Context parameter in
     * these modules receives.
     */
    @Provides
    @Singleton
    fun provideApplicatinContext() = applicationContext

    @Provides
    @Singleton
    fun provideRxPreferences(context: Context, gson: Gson): RxPreferences {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return RxPreferences(defaultSharedPreferences, gson)
    }

    @Provides
    @Singleton
    fun provideAnalitics(context: Context): FirebaseAnalytics {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Collection is enabled only when BUILD_TYPE equals "production" exactly.
        firebaseAnalytics.setAnalyticsCollectionEnabled(BuildConfig.BUILD_TYPE == "production")
        return firebaseAnalytics
    }
}
