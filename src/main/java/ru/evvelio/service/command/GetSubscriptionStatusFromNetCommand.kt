/*
 * Asks the server whether the given purchases grant a subscription, but only when the cached
 * subscription info does not already show one. The request carries the user token from
 * RxPreferences and the purchase tokens and order ids taken from the set of pairs. A returned
 * subscription replaces the cached info, and the callback gets whether it is active. cancel
 * disposes the stored request.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.evvelio.service.model.BodyData
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.network.SubscriptionApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.hasSubscription

@CommandAction
class GetSubscriptionStatusFromNetCommand(
        private val myPurchase: Set<Pair<String, String>>)
    : Command<Boolean>() {
    private var disposable: Disposable? = null

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var subscriptionApiService: SubscriptionApiService

    override fun run(callback: CommandCallback<Boolean>) {
        val subscriptionInfo = preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO)
        // With an active cached subscription, run sends no request and calls no callback.
        if (!hasSubscription(subscriptionInfo.get())) {
            val token: UserDataEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
            disposable = subscriptionApiService.checkSubscription(BodyData().apply{
                // A user with no token is sent an empty string.
                put("token", token.token ?: "")
                // Both lists come from one pass order over the same set, so index i of
                // purchase_tokens and of order_ids belongs to the same purchase.
                put("purchase_tokens", myPurchase.map { it.first })
                put("order_ids", myPurchase.map { it.second })
            })
                    .subscribe({
                        val subscription = it.data
                        // A response without data is reported as false, and the cached info is
                        // left as it was.
                        if (subscription == null)
                            callback.onSuccess(false)
                        else {
                            subscriptionInfo.set(subscription)
                            callback.onSuccess(hasSubscription(subscription))
                        }

                    }, {
                        callback.onFail(it)
                    })
        }
    }

    override fun cancel() {
        super.cancel()
        disposable?.dispose()
    }
}
