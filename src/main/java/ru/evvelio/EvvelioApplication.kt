/*
 * Application entry point that builds the Dagger graph, injects its own fields and then sets up
 * global services: time zones, the injected Picasso singleton, connectivity watching, content
 * migration for the stored user, Crashlytics and AppsFlyer attribution logging. Connectivity
 * results go into a BehaviorSubject that other code subscribes to through subscribeNetworkState.
 * Each time the connection comes up, offline work cached in preferences is replayed through two
 * action pipes.
 */
package ru.evvelio

import android.app.Application
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.squareup.picasso.Picasso
import io.janet.ActionPipe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import ru.evvelio.di.components.AppComponent
import ru.evvelio.di.components.DaggerAppComponent
import ru.evvelio.di.modules.AppModule
import ru.evvelio.service.command.SendCachedStatusCommand
import ru.evvelio.service.command.SyncProgressCommand
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.FileUtil
import ru.evvelio.util.serverUrl
import javax.inject.Inject

class EvvelioApplication : Application() {

    private val devKey = "YOUR_APPSFLYER_DEV_KEY"

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var syncProgress: ActionPipe<SyncProgressCommand>

    @Inject
    lateinit var sendCachedStatusCommand: ActionPipe<SendCachedStatusCommand>

    @Inject
    lateinit var picasso: Picasso

    /**
     * Replays its latest value to each new subscriber, so late subscribers learn the current state
     * at once; before the first check it has nothing to emit.
     */
    private val networkSubject = BehaviorSubject.create<Boolean>()
    lateinit var component: AppComponent

    /**
     * LeakCanary is only installed on the first access to this property, not in onCreate.
     */
    val refWatcher: RefWatcher by lazy { LeakCanary.install(this) }

    override fun onCreate() {
        super.onCreate()

        // Injection must come before anything below, because preferences, picasso and both pipes
        // are lateinit fields filled here.
        component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        component.inject(this)
        AndroidThreeTen.init(this)

        // Picasso accepts a singleton only once and only before its first use, so this has to run
        // this early.
        Picasso.setSingletonInstance(picasso)
        createNetworkStateObserver()

        // Migration reads the stored user data, which relies on the component already being
        // injected.
        val userData: UserDataEntity = preferences.getObject<UserDataEntity>(RxPreferences.KEY_USER_DATA).get()
        FileUtil.migrateContent(this, userData, preferences)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Crashlytics and migration above still run in the analyzer process; only attribution
        // setup is skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) return

        AppsFlyerLib.getInstance().init(
            devKey,
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                    // A null map is skipped by the safe call, and each attribute is logged on its
                    // own line.
                    data?.map { (key, value) ->
                        Log.i(
                            LOG_TAG,
                            "conversion_attribute:  $key = $value"
                        )
                    }
                }

                override fun onConversionDataFail(error: String?) {
                    Log.e(LOG_TAG, "error onAttributionFailure :  $error")
                }

                override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                    data?.map { (key, value) ->
                        Log.d(
                            LOG_TAG,
                            "onAppOpen_attribute: $key = $value"
                        )
                    }
                }

                override fun onAttributionFailure(error: String?) {
                    Log.e(LOG_TAG, "error onAttributionFailure :  $error")
                }
            },
            this
        )

        AppsFlyerLib.getInstance().startTracking(this)
    }

    /**
     * A sync runs once at startup, whatever the network state, before any connectivity result
     * arrives.
     */
    private fun createNetworkStateObserver() {
        startSync()
        val probe = java.net.URL(serverUrl("http://clients3.google.com/generate_204"))
        // URL.getPort returns -1 when no port is written, so for an http probe without a port the
        // default 80 is used.
        ReactiveNetwork.observeInternetConnectivity(InternetObservingSettings.builder()
                .host(probe.toString()).port(if (probe.port > 0) probe.port else probe.defaultPort).build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    networkSubject.onNext(it)
                    // Every true emission starts a new sync, so cached work is pushed again after
                    // each reconnect.
                    if (it) startSync()
                }
    }

    fun subscribeNetworkState(observable: Observer<Boolean>) {
        networkSubject.subscribe(observable)
    }

    // Pushes progress and read/unread statuses that were cached while offline
    private fun startSync() {
        // Turning the list into a set drops duplicates, so ["a","a","b"] is sent as {a,b}.
        val idsNotSync = preferences.getStringList("key_ids_not_sync").get().toMutableSet()

        val waitToSetUnread: List<String> =
            preferences.getStringList("key_wait_to_set_unread").get()
        val waitToSetRead: List<String> =
            preferences.getStringList("key_wait_to_set_read").get()

        if (idsNotSync.isNotEmpty()) {
            syncProgress.send(SyncProgressCommand(idsNotSync))
        }

        // The two lists only decide whether to send. The command carries no data and is sent once
        // if either list is non-empty.
        if (waitToSetUnread.isNotEmpty() || waitToSetRead.isNotEmpty()) {
            sendCachedStatusCommand.send(SendCachedStatusCommand())
        }
    }

    companion object {
        const val LOG_TAG = "EvvelioApplication"
    }
}
