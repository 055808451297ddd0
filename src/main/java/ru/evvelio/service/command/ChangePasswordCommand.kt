/*
 * Changes the signed-in user's password through UserApiService and reports a Boolean to the Janet
 * callback. On failure it fails the callback with ApiErrorException and, where a reason is known,
 * leaves it in errorMessage for the caller to read.
 */
package ru.evvelio.service.command

import android.content.Context
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.functions.Consumer
import ru.evvelio.R
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.request.UpdatePasswordRequestEntity
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.hasErrors
import ru.evvelio.util.isSuccess
import javax.inject.Inject

@CommandAction
class ChangePasswordCommand(private var newPassword: String) : Command<Boolean>() {

    @Inject lateinit var userApiService: UserApiService
    @Inject lateinit var context: Context

    var errorMessage: ErrorMessageEntity? = null

    override fun run(callback: Command.CommandCallback<Boolean>) {
        // An empty password is rejected locally, with a message from string resources, and no
        // request is sent.
        if (newPassword.isEmpty()) {
            errorMessage = ErrorMessageEntity(message = context.getString(R.string.error_empty_new_password))
            callback.onFail(ApiErrorException("Change password error"))
            return
        }

        userApiService.passwordChange(UpdatePasswordRequestEntity(newPassword))
            .map<Boolean> { response ->
                when {
                    // The Boolean passed on is the response's own success flag.
                    response.isSuccess() -> return@map response.success
                    response.hasErrors() -> {
                        // Only the first server error is kept here, while the exception text comes
                        // from getErrorMessage.
                        errorMessage = response.errors!![0]
                        throw ApiErrorException(response.getErrorMessage())
                    }
                    else -> throw ApiErrorException("Change password error")
                }
            }
            .subscribe(
                Consumer<Boolean> { callback.onSuccess(it) },
                Consumer<Throwable> { callback.onFail(it) }
            )
    }
}
