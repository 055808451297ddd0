/*
 * Shows the user's subscription status and links to the tariff screen. The injected pipe is set in
 * onCreateView, which runs before onAttach uses it. onAttach then subscribes to the status command
 * and sends it. Each progress or success result goes through bindView, which sets one title text
 * depending on whether the entity has a subscription. The change-rate button pushes a
 * TariffController onto the same router with a fade transition.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bluelinelabs.conductor.RouterTransaction
import io.janet.ActionPipe
import java.text.SimpleDateFormat
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.GetSubscriptionStatusCommand
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.getComponent
import ru.evvelio.util.hasSubscription
import ru.evvelio.util.withFadeChangeHandler

class SubscriptionController: BaseController(null) {

  @Inject lateinit var getSubscriptionStatusCommand: ActionPipe<GetSubscriptionStatusCommand>

  private val dateFormat = SimpleDateFormat("dd.MM.yyyy")

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup): View {

    // Injection happens here because onAttach reads the lateinit pipe, and an uninjected access
    // would throw.
    applicationContext!!.getComponent().inject(this)
    return inflater.inflate(R.layout.controller_subscription,
        container,
        false)
  }

  override fun onAttach(view: View) {
    super.onAttach(view)

    // Progress and success both render the command's result, so the title can change before the
    // command completes; failures are only printed.
    getSubscriptionStatusCommand.bindPipe(this)
        .onProgress { command, _ -> bindView(command.result) }
        .onSuccess { command -> bindView(command.result) }
        .onFail { _, e -> e.printStackTrace() }

    getSubscriptionStatusCommand.send(GetSubscriptionStatusCommand())

    view.findViewById<Button>(R.id.btn_change_rate)
        .setOnClickListener {
          router.pushController(RouterTransaction.with(TariffController())
              .withFadeChangeHandler())
        }
  }

  override fun getTitle() = getString(R.string.settings_subscription)

  private fun bindView(data: SubscriptionEntity) {
    // A result can arrive while no view is attached, and in that case nothing is bound.
    view?.let {
      val title = if (data.hasSubscription())
        R.string.title_subscription_available
      else
        R.string.title_subscription_unavailable
      it.findViewById<TextView>(R.id.title_subscription_value)
          .text = getString(title)
    }
  }

  private fun getDateFormatted(time: Long): String {
    return if (time == 0L)
      getString(R.string.title_subscription_unavailable)!!
    else
      dateFormat.format(time)
  }

  private fun getEndPeriodFormatted(periodInDays: Int): String {
    return if (periodInDays == 0)
      getString(R.string.title_subscription_unavailable)!!
    else
      resources!!.getQuantityString(R.plurals.profile_days_to_end, periodInDays, periodInDays)
  }
}
