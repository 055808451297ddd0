/*
 * Signs a user up and then loads their starting data, reporting true once every step has finished.
 * The name, email and password are checked locally first, then the advertising id is read if it is
 * available, the preferences are cleared and the sign-up request is sent. A successful reply wipes
 * local caches and records the login before the attributes, book list and progress commands run
 * one after another through their pipes. The errorMessage field keeps the coded error of a local
 * check or of the first server error so callers can read it after onFail.
 */
package ru.evvelio.service.command

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.janet.ActionPipe
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.request.SignUpRequestEntity
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.repository.CachedDataRepository
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.hasErrors
import ru.evvelio.util.errorMessage
import ru.evvelio.util.isSuccess
import ru.evvelio.util.passwordHash

@CommandAction
class SignUpCommand(
    var email: String,
    var password: String,
    var fullName: String
) : AuthCommand<Boolean>() {

    @Inject
    lateinit var summaryDao: SummaryDao

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var cachedDataRepository: CachedDataRepository

    @Inject
    lateinit var userApiService: UserApiService

    @Inject
    lateinit var getBookListCommand: ActionPipe<GetBookListCommand>

    @Inject
    lateinit var progressCommand: ActionPipe<GetUserProgressCommand>

    @Inject
    lateinit var getAttributesCommand: ActionPipe<GetAttributesCommand>

    /**
     * Holds the error entity to show when run fails: local checks set codes 2015, 2001 or 2003,
     * and a server reply with errors sets its first entry; network failures leave it untouched.
     */
    var errorMessage: ErrorMessageEntity? = null

    override fun run(callback: CommandCallback<Boolean>) {
        // The checks run in the order name, email, password, so if all three are empty only the
        // name error, 2015, is reported.
        if (fullName.isEmpty()) {
            errorMessage = ErrorMessageEntity(
                2015, context.getString(R.string.error_empty_name)
            )
            callback.onFail(ApiErrorException("Sign up error"))
            return
        }
        if (email.isEmpty()) {
            errorMessage = ErrorMessageEntity(
                2001, context.getString(R.string.error_empty_email))
            callback.onFail(ApiErrorException("Sign up error"))
            return
        }
        if (password.isEmpty()) {
            errorMessage = ErrorMessageEntity(
                2003, context.getString(R.string.error_empty_password)
            )
            callback.onFail(ApiErrorException("Sign up error"))
            return
        }

        var advertiserId: String? = null

        val googleApi = GoogleApiAvailability.getInstance()
        // The advertising id is only requested when Play services report SUCCESS; otherwise, or if
        // the lookup throws, the request is sent with a null id.
        if (googleApi.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                advertiserId = adInfo.id
            } catch (e: Exception) {
                // the advertising id is optional, sign up goes on without it
            }
        }

        // Preferences are cleared before the request, so the previous user's stored values are
        // gone even when sign up then fails.
        preferences.clear()

        val signUpObservable = userApiService.signUp(
            SignUpRequestEntity(
                fullName, email, password,
                AppsFlyerLib.getInstance().getAppsFlyerUID(context), advertiserId)
        )
            .map { response ->
                if (response.isSuccess) {
                    // Local data is wiped only after a successful reply, and the password is
                    // stored as passwordHash(password), not as plain text.
                    cachedDataRepository.clear()
                    summaryDao.deleteAllStatus()
                    summaryDao.deleteAll()
                    preferences.getBoolean("key_user_login").set(true)
                    preferences.getString("key_last_user_password").set(passwordHash(password))
                    response.data
                } else if (response.hasErrors()) {
                    errorMessage = response.errors!![0]
                    throw ApiErrorException(response.errorMessage)
                } else {
                    throw ApiErrorException("Sign in error")
                }
            }
            .doOnSuccess { user -> user?.let { this.onRequestSuccess(context, preferences, it) } }

        // Each flatMap starts only after the step before it emits, so a failure at any point, sign
        // up included, skips the remaining loads and goes to onFail; the progress result is
        // replaced by true.
        signUpObservable
            .flatMap {
                getAttributesCommand.createObservableResult(
                    GetAttributesCommand(true))
            }
            .flatMap {
                getBookListCommand.createObservableResult(GetBookListCommand(true))
            }
            .flatMap {
                progressCommand.createObservableResult(GetUserProgressCommand())
                    .map {
                        true
                    }
            }
            .subscribe(
                {
                    callback.onSuccess(it)
                },
                {
                    callback.onFail(it)
                }
            )
    }
}
