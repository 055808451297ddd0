/*
 * Signs a user in and then loads that user's data. run rejects an empty login or password, reads
 * an advertising id when Play Services are available and an AppsFlyer uid, then sends the sign-in
 * request. On success it runs the attribute, book list and progress commands one after another and
 * reports calculateSizeFiles' value to onSuccess. The login last stored in preferences decides
 * whether another user's preferences and cached data are wiped. Every failure reaches
 * callback.onFail.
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
import ru.evvelio.R
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.request.SignInRequestEntity
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.repository.CachedDataRepository
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.hasErrors
import ru.evvelio.util.isSuccess
import ru.evvelio.util.passwordHash

@CommandAction
class SignInCommand(
    var login: String,
    var password: String
) : AuthCommand<Boolean>() {
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var userApiService: UserApiService
    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var summaryDao: SummaryDao
    @Inject
    lateinit var getBookListCommand: ActionPipe<GetBookListCommand>
    @Inject
    lateinit var getAttributesCommand: ActionPipe<GetAttributesCommand>
    @Inject
    lateinit var cachedDataRepository: CachedDataRepository
    @Inject
    lateinit var progressCommand: ActionPipe<GetUserProgressCommand>

    /**
     * Set for an empty login (code 2001), an empty password (code 2003) or the first server error;
     * other failures, such as network errors, leave it unchanged.
     */
    var errorMessage: ErrorMessageEntity? = null

    override fun run(callback: Command.CommandCallback<Boolean>) {
        if (login.isEmpty()) {
            val message = context.getString(R.string.error_empty_field)
            errorMessage = ErrorMessageEntity(2001, message)
            callback.onFail(ApiErrorException("Sign in error"))
            return
        }

        if (password.isEmpty()) {
            val message = context.getString(R.string.error_empty_password)
            errorMessage = ErrorMessageEntity(2003, message)
            callback.onFail(ApiErrorException("Sign in error"))
            return
        }

        // Stays null when Play Services are unavailable or the lookup throws, and the request is
        // still sent with it.
        var idForAdvertising: String? = null
        val apiCheck: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val playServicesStatus: Int = apiCheck.isGooglePlayServicesAvailable(context)
        if (playServicesStatus == ConnectionResult.SUCCESS) {
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                idForAdvertising = adInfo.id
            } catch (exception: Exception) {}
        }
        val lastSignedInLogin: String = preferences.getString("key_last_user_login").get()
        // Another user was signed in before: drop their stored preferences, keeping their login
        // so that a later successful try still drops their cached data below
        if (!lastSignedInLogin.isEmpty() &&
            lastSignedInLogin != this.login) {
            preferences.clear()
            // Restored right after the clear so the previous login survives for the check inside
            // map and for the next sign-in.
            preferences.getString("key_last_user_login").set(lastSignedInLogin)
        }
        val uid: String = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        userApiService.signIn(SignInRequestEntity(login, password, uid, idForAdvertising))
            .map {
                if (it.isSuccess()) {
                    // Cached data and summaries are dropped only after the server accepts the new
                    // login, so a failed attempt keeps the other user's data.
                    if (!lastSignedInLogin.isEmpty() && lastSignedInLogin != login) {
                        cachedDataRepository.clear()
                        summaryDao.deleteAllStatus()
                        summaryDao.deleteAll()
                    }
                    preferences.getBoolean("key_user_login").set(true)
                    // Stores only the hash of the password, not the plain text.
                    preferences.getString("key_last_user_password").set(passwordHash(password))
                    it.data
                } else if (it.hasErrors()) {
                    // Only the first server error is kept for display; the exception carries
                    // getErrorMessage's text.
                    errorMessage = it.errors!![0]
                    throw ApiErrorException(it.getErrorMessage())
                } else {
                    throw ApiErrorException("Sign in error")
                }
            }
            .doOnSuccess { entity -> if (entity != null) onRequestSuccess(context, preferences, entity) }
            .flatMap { getAttributesCommand.createObservableResult(GetAttributesCommand(true)) }
            .flatMap { getBookListCommand.createObservableResult(GetBookListCommand(true)) }
            .flatMap { progressCommand.createObservableResult(GetUserProgressCommand()).map { true } }
            .map { calculateSizeFiles(preferences, context) }
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            })
    }
}
