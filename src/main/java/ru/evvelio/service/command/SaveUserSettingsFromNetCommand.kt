package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.evvelio.service.model.request.SaveUserData
import ru.evvelio.service.network.UserApiService
import ru.evvelio.util.isSuccess

@CommandAction
class SaveUserSettingsFromNetCommand(val userData: SaveUserData) : Command<Boolean>() {

    private lateinit var disposable: Disposable

    @Inject
    lateinit var userApiService: UserApiService

    /**
     * Succeeds with true only on a success response. Otherwise it fails with the last error's
     * message (a response with no errors with a message of its own), and a network error fails
     * with its own throwable.
     */
    override fun run(callback: CommandCallback<Boolean>) {
        disposable = userApiService.saveSettingsUser(userData)
                .subscribe({
                    if (it.isSuccess()) {
                        callback.onSuccess(true)
                    } else if (!it.errors.isNullOrEmpty()) {
                        callback.onFail(Throwable(it.errors!!.last().message))
                    } else {
                        callback.onFail(Throwable("Save settings error"))
                    }
                }, {
                    callback.onFail(it)
                })
    }

    /**
     * Disposing the subscription keeps a late response from reaching the callback.
     */
    override fun cancel() {
        super.cancel()
        if (::disposable.isInitialized) disposable.dispose()
    }
}
