/*
 * Returns the subscription info cached in RxPreferences under KEY_SUBSCRIPTION_INFO at once, with
 * no network call.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.network.SubscriptionApiService
import ru.evvelio.service.util.RxPreferences

@CommandAction
class GetSubscriptionStatusCommand : Command<SubscriptionEntity>() {

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var subscriptionApiService: SubscriptionApiService

    override fun run(callback: CommandCallback<SubscriptionEntity>) {
        // Assigning result before onSuccess keeps the command's stored result equal to the value
        // delivered.
        result = preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).get()
        callback.onSuccess(result)
    }

}
