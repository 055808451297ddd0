/*
 * Fetches the tariff list from SubscriptionApiService and passes it to the callback, reporting a
 * null result as a NullPointerException failure. The subscription is kept so that cancel can
 * dispose of it.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.disposables.Disposable
import ru.evvelio.service.model.response.TariffResponseEntity
import ru.evvelio.service.network.SubscriptionApiService
import javax.inject.Inject

@CommandAction
class GetTariffFromNetCommand : Command<TariffResponseEntity>() {

    /**
     * Set only when run subscribes, so cancel must check isInitialized before it reads this field.
     */
    private lateinit var disposable: Disposable

    @Inject
    lateinit var subscriptionApiService: SubscriptionApiService

    override fun run(callback: CommandCallback<TariffResponseEntity>) {
        disposable = subscriptionApiService.getTariffList()
            .subscribe({
                if (it != null) {
                    callback.onSuccess(it)
                } else callback.onFail(NullPointerException())
            }, {
                callback.onFail(it)
            })
    }

    /**
     * Disposing stops the pending request. Requests already finished or cancelled, or not started
     * yet, are skipped.
     */
    override fun cancel() {
        if (::disposable.isInitialized && !disposable.isDisposed) disposable.dispose()
    }
}
