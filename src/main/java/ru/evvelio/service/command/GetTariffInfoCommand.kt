/*
 * Loads purchase rates from the subscription API for a Janet command, handing the response's
 * tarifs to onSuccess as a mutable list and any request or reported failure to onFail.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.network.SubscriptionApiService
import ru.evvelio.service.network.SubscriptionApiService.PurchaseRate

@CommandAction
class GetTariffInfoCommand() : Command<MutableList<PurchaseRate>>() {
    @Inject
    lateinit var subscriptionApiService: SubscriptionApiService

    override fun run(callback: CommandCallback<MutableList<PurchaseRate>>) {
        subscriptionApiService.getTarifInfo()
                .map { getTariffInfoResult ->
                    if (!getTariffInfoResult.success) {
                        // Throwing inside map turns a reply with success false into a stream
                        // error, so it reaches onFail below and not onSuccess.
                        throw ApiErrorException(getTariffInfoResult.message)
                    } else {
                        getTariffInfoResult.tarifs.toMutableList()
                    }
                }
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    callback.onFail(it)
                })
    }
}
