/*
 * Returns the last stored user login, read synchronously from preferences and asserted non-null
 * before delivery.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.util.RxPreferences

@CommandAction
class GetLastEmailCommand : Command<String>() {

    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<String>) {
        callback.onSuccess(preferences.getString(RxPreferences.KEY_LAST_USER_LOGIN).get()!!)
    }
}
