/*
 * Sends a billing purchase to the server together with the stored user's id and returns the
 * resulting subscription. On success the returned entity is saved in preferences and the response
 * is added to a text log; errors from the API or the reply reach the callback's onFail.
 */
package ru.evvelio.service.command

import com.android.billingclient.api.Purchase
import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.BodyData
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.network.SubscriptionApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.errorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class SubscribeCommand(
    var purchase: Purchase
) : Command<SubscriptionEntity>() {

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var subscriptionApiService: SubscriptionApiService

    override fun run(callback: CommandCallback<SubscriptionEntity>) {
        val body = BodyData()

        // Requires a UserDataEntity to be stored under KEY_USER_DATA before run is called, since
        // the cast does not allow a missing value.
        val user = preferences.getObject(RxPreferences.KEY_USER_DATA).get() as UserDataEntity
        // The request body is a map of four string fields: the token, order id and product id from
        // the purchase, plus the user id.
        body.data["purchase_token"] = purchase.purchaseToken
        body.data["order_id"] = purchase.orderId
        body.data["product_id"] = purchase.sku
        body.data["user_id"] = user.id.toString()

        subscriptionApiService.subscribeInApp(body)
            .map { response ->
                if (response.isSuccess) response.data else throw ApiErrorException(response.errorMessage)
            }
            .doOnSuccess { response ->
                response?.let {
                    // A null data field leaves the saved subscription info unchanged.
                    preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).set(it)
                }

                // Each call adds a new line to key_log_info, so the log keeps growing, and a null
                // response is written as "Response: null".
                preferences.getString("key_log_info").run {
                    set(get() + "\n" + "Response: $response")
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

    private fun consumeAllPrevious(){

    }
}
