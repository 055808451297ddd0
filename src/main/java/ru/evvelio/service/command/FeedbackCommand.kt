/*
 * Sends a feedback message to the user API and reports the outcome through the callback. The
 * message gets the Android SDK level appended, and a non-blank email is added when given. A
 * response is mapped to true, or fails with the server's error message.
 */
package ru.evvelio.service.command

import android.os.Build
import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.request.BaseRequestEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class FeedbackCommand(var message: String, val email: String? = null) : Command<Boolean>() {
    @Inject
    lateinit var userApiService: UserApiService

    override fun run(callback: CommandCallback<Boolean>) {

        // Because message is a var, each call to run appends another suffix to the stored value.
        message += " Android ${Build.VERSION.SDK_INT}"
        val entity = BaseRequestEntity()
        entity.data.put("message", message)
        email?.let {
            if(it.isNotBlank()) entity.data.put("email", it)
        }


        userApiService.feedback(entity)
                .map {
                    if(isSuccess(it)) true
                    else throw ApiErrorException(getErrorMessage(it))
                }
                .subscribe( { callback.onSuccess(it) }, { callback.onFail(it) })
    }
}
