/*
 * Asks the server to start password recovery for an email. An empty email fails at once with code
 * 2001 and a localized message, without a network call. Otherwise the response becomes true or a
 * failure, and errorMessage carries the first server error for callers to read after onFail.
 */
package ru.evvelio.service.command

import android.content.Context
import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.request.BaseRequestEntity
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.util.errorMessage
import ru.evvelio.util.hasErrors
import ru.evvelio.util.isSuccess

@CommandAction
class PasswordRecoveryCommand(var email: String) : Command<Boolean>() {

    @Inject
    lateinit var userApiService: UserApiService
    @Inject
    lateinit var context: Context

    /**
     * Set just before onFail on both failure paths that have details. It stays null when the
     * server fails with no errors list.
     */
    var errorMessage: ErrorMessageEntity? = null

    override fun run(callback: CommandCallback<Boolean>) {
        val emailIsEmpty = email.isEmpty()
        val request = BaseRequestEntity()
        // The request is built even for an empty email, but it is sent only in the else branch.
        request.data["email"] = email

        if (emailIsEmpty){
            val msg = context.getString(R.string.error_empty_email)
            errorMessage = ErrorMessageEntity(2001, msg)
            callback.onFail(ApiErrorException("Restore password error"))
        }else {
            userApiService.passwordRecovery(request)
                .map {
                    // Cases are checked in order: success first, then a failure with no errors
                    // (generic message), else the first error. Throwing inside map routes the
                    // error to onFail.
                    when {
                        it.isSuccess -> true
                        !it.hasErrors() -> throw ApiErrorException("Restore password error")
                        else -> {
                            errorMessage = it.errors!![0]
                            throw ApiErrorException(it.errorMessage)
                        }
                    }
                }
                .subscribe(
                    { callback.onSuccess(it) },
                    { callback.onFail(it) }
                )
        }
    }
}
