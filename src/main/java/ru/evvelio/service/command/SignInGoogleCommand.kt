/*
 * Signs the user in with a Google ID token, then refreshes account data and reports a Boolean to
 * the Janet callback. A null or empty token fails immediately; otherwise the optional advertising
 * ID and the AppsFlyer UID are sent with the token to signInGoogle. After a successful reply the
 * login preference is set to true and onRequestSuccess receives the data. Attributes, the book
 * list and user progress are then loaded in sequence. calculateSizeFiles supplies the value passed
 * to onSuccess, and an error from any step ends in onFail.
 */
package ru.evvelio.service.command

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction

import javax.inject.Inject

import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.request.AuthSocialNetworkRequestEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.repository.CachedDataRepository
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class SignInGoogleCommand(private val idToken: String?) : AuthCommand<Boolean>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var cachedDataRepository: CachedDataRepository

    @Inject
    lateinit var summaryDao: SummaryDao

    @Inject
    lateinit var getBookListCommand: ActionPipe<GetBookListCommand>

    @Inject
    lateinit var getAttributesCommand: ActionPipe<GetAttributesCommand>

    @Inject
    lateinit var progressCommand: ActionPipe<GetUserProgressCommand>

    @Inject
    lateinit var userApiService: UserApiService

    override fun run(callback: Command.CommandCallback<Boolean>) {
        // Returning before the request means idToken!! further down always sees a non-empty value.
        if (idToken.isNullOrEmpty()) {
            callback.onFail(Throwable("Google access token is empty"))
            return
        }

        var adId: String? = null

        val googleApi = GoogleApiAvailability.getInstance()
        val playServicesStatus = googleApi.isGooglePlayServicesAvailable(context)

        // Only a SUCCESS status triggers the lookup; a missing or outdated Play services install,
        // or an exception from the lookup, leaves adId null, and the request is still sent.
        if (playServicesStatus == ConnectionResult.SUCCESS) {
            try {
                adId = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
            } catch (e: Exception) {
                // advertising id is optional, sign in goes on without it
            }
        }

        // Read from the AppsFlyer SDK and sent as uid together with the token.
        val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

        userApiService.signInGoogle(AuthSocialNetworkRequestEntity(idToken = idToken!!, uid = appsflyerId, advertisingId = adId))
                .map {
                    // The server can answer without a transport error yet still report failure;
                    // throwing ApiErrorException here skips setting the login flag and all later
                    // steps.
                    if (!it.isSuccess()) {
                        throw ApiErrorException(it.getErrorMessage())
                    }
                    preferences.getBoolean("key_user_login").set(true)
                    it.data
                }
                .doOnSuccess {
                    // The let guard means onRequestSuccess only ever receives non-null data.
                    it?.let { onRequestSuccess(context, preferences, it) }
                }
                .flatMap {
                    // Each flatMap discards the preceding result, so the three forced reloads run
                    // one after another, and a failure in any of them stops the chain.
                    getAttributesCommand.createObservableResult(GetAttributesCommand(force = true))
                }
                .flatMap {
                    getBookListCommand.createObservableResult(GetBookListCommand(force = true))
                }
                .flatMap {
                    // The progress result is replaced by true only to keep the chain going; the
                    // value actually delivered comes from the next map.
                    progressCommand.createObservableResult(GetUserProgressCommand()).map { true }
                }
                .map {
                    calculateSizeFiles(preferences, context)
                }
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    callback.onFail(it)
                })
    }

}
