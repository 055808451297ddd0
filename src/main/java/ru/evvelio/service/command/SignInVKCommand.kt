/*
 * Signs in with a VK pair of strings by sending it to the server together with the AppsFlyer ID
 * and, when Google Play services allow, the advertising ID. The server response, the storing of
 * user data and three follow-up loads run as one Rx chain. An error at any step, whether a server
 * error turned into ApiErrorException or a failing follow-up command, ends in callback.onFail. The
 * follow-up commands go through injected ActionPipes.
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
class SignInVKCommand(
        private val authPair: Pair<String, String>?)
  : AuthCommand<Boolean>() {

  @Inject
  lateinit var preferences: RxPreferences

  @Inject
  lateinit var userApiService: UserApiService;

  @Inject
  lateinit var context: Context;

  @Inject
  lateinit var getAttributesCommand: ActionPipe<GetAttributesCommand>

  @Inject
  lateinit var progressCommand: ActionPipe<GetUserProgressCommand>

  @Inject
  lateinit var getBookListCommand: ActionPipe<GetBookListCommand>

  override fun run(callback: Command.CommandCallback<Boolean>) {
    // Both parts of the pair must be non-empty. Otherwise run fails at once and sends no request.
    if (authPair == null
            || authPair.first.isNullOrEmpty()
            || authPair.second.isNullOrEmpty()) {
      callback.onFail(Throwable("VK access token is empty"))
      return
    }

    // This stays null when Play services are unavailable or the lookup throws, and the request is
    // then sent with null.
    var googleAdId: String? = null

    val googleApiAvailability = GoogleApiAvailability.getInstance()
    if (googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
      try {
        // getAdvertisingIdInfo blocks and throws if called on the main thread. Any such exception
        // is swallowed below and leaves the ID null.
        googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
      } catch (e: Exception) {
        // the advertising id is optional, sign in goes on without it
      }
    }

    userApiService.signInVK(
            AuthSocialNetworkRequestEntity(
                authPair.first, authPair.second, "",
                AppsFlyerLib.getInstance().getAppsFlyerUID(context), googleAdId)
    ).map {
      // The logged-in flag is set before the user data is stored and before the follow-up loads. A
      // later failure in the chain still leaves it true.
      if (it.isSuccess()) {
        preferences.getBoolean("key_user_login").set(true)
        it.data
      } else throw ApiErrorException(it.getErrorMessage())
    }.doOnSuccess {
      it?.let { userData ->
        onRequestSuccess(context, preferences, userData)
      }
    }.flatMap {
      // Each flatMap waits for the previous command's result, so attributes, the book list and
      // progress load strictly in that order. Their results are discarded.
      getAttributesCommand.createObservableResult(GetAttributesCommand(true))
    }.flatMap {
      getBookListCommand.createObservableResult(GetBookListCommand(true))
    }.flatMap {
      progressCommand.createObservableResult(GetUserProgressCommand())
    }.map { true
    }.map {
      // The Boolean given to onSuccess is whatever calculateSizeFiles returns, not the true
      // produced by the step before.
      calculateSizeFiles(preferences, context)
    }.subscribe(
            { callback.onSuccess(it)},
            { callback.onFail(it) }
    )
  }
}
