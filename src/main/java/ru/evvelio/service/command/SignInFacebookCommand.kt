/*
 * Signs the user in with a Facebook access token and, on success, reloads account data before
 * reporting a Boolean to the Janet callback. run first rejects a null or empty token, then gathers
 * an optional advertising ID and the AppsFlyer UID to send with the token. The server reply is
 * checked, the login flag is stored, and onRequestSuccess from AuthCommand receives the returned
 * data. Attributes, the book list and user progress are then fetched one after another through
 * their action pipes. The final value comes from calculateSizeFiles, and an error at any stage
 * goes to callback.onFail.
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
import ru.evvelio.service.model.request.AuthSocialNetworkRequestEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class SignInFacebookCommand(private val accessToken: String?) : AuthCommand<Boolean>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var getBookListCommand: ActionPipe<GetBookListCommand>

    @Inject
    lateinit var getAttributesCommand: ActionPipe<GetAttributesCommand>

    @Inject
    lateinit var progressCommand: ActionPipe<GetUserProgressCommand>

    @Inject
    lateinit var userApiService: UserApiService

    override fun run(callback: Command.CommandCallback<Boolean>) {
        // Fails at once without a network call, so the non-null assertion in the request below
        // cannot throw.
        if (accessToken.isNullOrEmpty()) {
            callback.onFail(Throwable("Facebook access token is empty"))
            return
        }

        var adId: String? = null

        val googleApi = GoogleApiAvailability.getInstance()
        val playServicesStatus = googleApi.isGooglePlayServicesAvailable(context)

        // The advertising ID is only requested when Play services report SUCCESS; on any other
        // status, or on an exception, adId stays null and is sent as null.
        if (playServicesStatus == ConnectionResult.SUCCESS) {
            try {
                adId = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
            } catch (e: Exception) {
                // advertising id is optional, sign in goes on without it
            }
        }

        val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

        userApiService.signInFacebook(AuthSocialNetworkRequestEntity(accessToken!!, uid = appsflyerId, advertisingId = adId))
                .map {
                    // A reply that arrives but is not marked successful becomes an error here, so
                    // the login flag and the rest of the chain are skipped and the server's
                    // message reaches onFail.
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
                    // Each flatMap ignores the previous value and waits for the prior command, so
                    // attributes, books and progress load strictly in this order, each with force
                    // set to true.
                    getAttributesCommand.createObservableResult(GetAttributesCommand(force = true))
                }
                .flatMap {
                    getBookListCommand.createObservableResult(GetBookListCommand(force = true))
                }
                .flatMap {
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
