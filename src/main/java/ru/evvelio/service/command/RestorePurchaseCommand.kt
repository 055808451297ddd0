/*
 * Restores a purchase against the stored subscription state. If stored info shows a subscription,
 * it runs SubscribeCommand for the purchase through the injected pipe and returns the entity that
 * comes back. Otherwise it returns the stored entity unchanged.
 */
package ru.evvelio.service.command

import com.android.billingclient.api.Purchase
import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Single
import javax.inject.Inject
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.hasSubscription

@CommandAction
class RestorePurchaseCommand(
    var purchase: Purchase
) : Command<SubscriptionEntity>() {

    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var subscribeCommand: ActionPipe<SubscribeCommand>

    override fun run(callback: CommandCallback<SubscriptionEntity>) {
        // The result is set from preferences first, so both branches report it. On failure, result
        // keeps the stored value.
        result = preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).get()
        if (result.hasSubscription()){
            subscribeOnServer(purchase)
                .subscribe({
                    result = it
                    callback.onSuccess(result)
                }, {
                    callback.onFail(it)
                })
        }else{
            callback.onSuccess(result)
        }
    }

    private fun subscribeOnServer(purchase: Purchase): Single<SubscriptionEntity>{
        // Runs SubscribeCommand through the pipe and maps the finished command to its result.
        return subscribeCommand.createObservableResult(SubscribeCommand(purchase))
            .map { it.result }
    }
}
