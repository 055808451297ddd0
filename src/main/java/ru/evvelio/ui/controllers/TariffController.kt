/*
 * Shows the tariff list loaded from the network and runs Google Play Billing purchases for the
 * tariffs. onAttach binds the command pipes, builds a billing client, starts its connection and
 * requests tariffs, which are filtered by date window into adapter items. Clicking a tariff
 * records its SKU type in currentSkuType, queries SKU details and launches the billing flow. The
 * result returns through onPurchasesUpdated to handlePurchase, which reads currentSkuType to
 * acknowledge or consume, then reports the purchase to the server and refreshes the subscription
 * status and tariffs.
 */
package ru.evvelio.ui.controllers

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import io.janet.ActionPipe
import io.reactivex.functions.Consumer

import javax.inject.Inject

import org.threeten.bp.ZonedDateTime

import ru.evvelio.R
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand
import ru.evvelio.service.command.GetTariffFromNetCommand
import ru.evvelio.service.command.RestorePurchaseCommand
import ru.evvelio.service.command.SubscribeCommand
import ru.evvelio.service.model.BaseItemList
import ru.evvelio.service.model.ItemTariff
import ru.evvelio.service.model.ItemTariffServerText
import ru.evvelio.service.model.ItemTariffSpecial
import ru.evvelio.service.model.ItemTariffText
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.response.TariffResponseEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.adapter.TariffListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.daysToEnd
import ru.evvelio.util.getComponent
import ru.evvelio.util.hasSubscription
import ru.evvelio.util.instantUpdateSubscription

/**
 * Registered as the billing client's PurchasesUpdatedListener, so every purchase result from
 * launchBillingFlow arrives in onPurchasesUpdated.
 */
class TariffController : BaseController(null), PurchasesUpdatedListener {
  @Inject
  lateinit var getTariffCommand: ActionPipe<GetTariffFromNetCommand>
  @Inject
  lateinit var subscribeCommand: ActionPipe<SubscribeCommand>
  @Inject
  lateinit var restorePurchaseCommand: ActionPipe<RestorePurchaseCommand>
  @Inject
  lateinit var getSubscriptionStatusFromNetCommand: ActionPipe<GetSubscriptionStatusFromNetCommand>
  @Inject
  lateinit var preferences: RxPreferences
  private lateinit var billingClient: BillingClient
  /**
   * Written only by createBillingQuery and read by handlePurchase, so an item must have been
   * clicked before a purchase update is handled.
   */
  private lateinit var currentSkuType: String

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    // Injection runs here, before onAttach uses the injected pipes and preferences.
    applicationContext!!.getComponent().inject(this)
    return inflater.inflate(R.layout.controller_tariff, container, false)
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    // Bound before any purchase can finish, so the SubscribeCommand sent from handlePurchase lands
    // here and closes the screen on success.
    subscribeCommand.bindPipe(this)
        .afterEach(consumeProgress(this))
        .onSuccess {
          showToastShort(R.string.message_purchase_success)
          router?.popCurrentController()
        }
    // A fresh client is built on every attach and released in onDetach.
    billingClient = BillingClient.newBuilder(applicationContext!!)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    connectionBilling()
    getTariffs()
    restorePurchaseCommand.bindPipe(this)
        .afterEach(consumeProgress(this))
        .onSuccess {
          showDialog(it.result)
        }
        .onFail { _, e ->
          Log.e("get recommended error", "error ${e.printStackTrace()}")
        }
    // With no purchased item the dialog is built from a default SubscriptionEntity; otherwise the
    // newest purchase goes to the server and its result reaches showDialog through the pipe bound
    // above.
    view.findViewById<Button>(R.id.restore_purchases).setOnClickListener {
      val purchase = getActivePurchase()
      if (purchase == null) {
        showDialog(SubscriptionEntity())
      } else
        restorePurchaseCommand.send(RestorePurchaseCommand(purchase))
    }
    checkActivePurchases()
  }

  // Latest purchased item among one-time purchases and subscriptions
  private fun getActivePurchase(): Purchase? {
    // Only PURCHASED items count, so pending purchases are ignored. Example: newest one-time
    // purchaseTime 1000 and newest subscription 2000 return the subscription; on equal times the
    // subscription also wins because the comparison is strict.
    val purchaseOnce = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
        ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.maxByOrNull { it.purchaseTime }
    val purchaseSubs = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
        ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.maxByOrNull { it.purchaseTime }
    return if (purchaseOnce == null) purchaseSubs
    else if (purchaseSubs == null) purchaseOnce
    else if (purchaseOnce.purchaseTime > purchaseSubs.purchaseTime) purchaseOnce
    else purchaseSubs
  }

  /**
   * Consumes every one-time purchase found, whatever its state, and ignores the result, so
   * one-time items become buyable again.
   */
  private fun checkPurchases() {
    val purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
    purchases?.forEach { purchase ->
      val consumeParams = ConsumeParams
          .newBuilder()
          .setPurchaseToken(purchase.purchaseToken)
          .build()
      billingClient.consumeAsync(consumeParams) { _, _ -> }
    }
  }

  private fun checkActivePurchases() {
    val purchasesOnce = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
    val purchasesSubs = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
    // A set of token and order id pairs, so the same purchase reported twice is sent once.
    val purchases = mutableSetOf<Pair<String, String>>()
    purchasesOnce?.forEach { purchase ->
      purchases.add(Pair(purchase.purchaseToken, purchase.orderId))
    }
    purchasesSubs?.forEach { purchase ->
      purchases.add(Pair(purchase.purchaseToken, purchase.orderId))
    }
    // The status request and the restore button happen only when at least one purchase exists;
    // otherwise the button keeps its layout visibility.
    if (purchases.isNotEmpty()) {
      getSubscriptionStatusFromNetCommand.send(GetSubscriptionStatusFromNetCommand(purchases))
      view?.findViewById<Button>(R.id.restore_purchases)?.visibility = View.VISIBLE
    }
  }

  private fun showDialog(subscription: SubscriptionEntity) {
    // daysToEnd both selects the plural form and fills the placeholder, e.g. 5 days picks the form
    // for 5 and prints 5.
    val message = if (subscription.hasSubscription()) {
      resources?.getQuantityString(
          R.plurals.description_dialog_purchase_restored,
          subscription.daysToEnd(),
          subscription.daysToEnd()
      )
    } else {
      getString(R.string.description_dialog_purchase_restore_fail)
    }
    // message is null only when resources are unavailable, and then no dialog is pushed.
    message?.let {
      // FadeChangeHandler(false) keeps this controller's view in place under the dialog while it
      // is shown.
      router.pushController(
          RouterTransaction.with(
              DialogController.Builder()
                  .setTitle(R.string.title_dialog_purchase_restored)
                  .setDescription(it)
                  .setOkButtonTitle(getString(R.string.text_button_accept))
                  .build()
          )
              .pushChangeHandler(FadeChangeHandler(false))
              .popChangeHandler(FadeChangeHandler())
      )
    }
  }

  private fun connectionBilling() {
    // Runs asynchronously; setup completion and disconnects arrive on this listener.
    billingClient.startConnection(object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Pending one-time purchases are consumed before the result code is checked.
        checkPurchases()
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
          showBillingError(billingResult.responseCode)
      }

      override fun onBillingServiceDisconnected() {
        // Reconnects by starting a new connection with a new listener.
        connectionBilling()
      }
    })
  }

  private fun getTariffs() {
    // The pipe is bound before the send below so the response is observed; getTariffs is also
    // called again after a status refresh.
    getTariffCommand.bindPipe(this)
        .onSuccess { action ->
          action.result?.let {
            // prepareDataForList never returns null, so the list is always shown on success.
            prepareDataForList(it)?.let { list ->
              initList(list)
            }
          }
        }
        .onFail { _, _ ->
          showToastShort(R.string.error_load_tariff)
        }
    getTariffCommand.send(GetTariffFromNetCommand())
  }

  // Keeps only tariffs whose optional start/end dates enclose the current moment
  private fun prepareDataForList(response: TariffResponseEntity): List<BaseItemList>? {
    // The list always starts with the ItemTariffText header, then the tariffs in server order,
    // then the optional server text.
    val list = mutableListOf<BaseItemList>()
    list.add(ItemTariffText())
    // The four date checks are mutually exclusive, so each tariff is added at most once. Example:
    // start yesterday with no end is included; an end already past is skipped. ZonedDateTime.parse
    // expects ISO text with an offset and throws otherwise.
    response.data?.tariffs?.forEach { item ->
      if (item.date_start == null && item.date_end == null)
        list.add(createAdapterEntity(item))
      if (item.date_start != null && item.date_end != null) {
        val start = ZonedDateTime.parse(item.date_start)
        val end = ZonedDateTime.parse(item.date_end)
        if (start.isBefore(ZonedDateTime.now()) && end.isAfter(ZonedDateTime.now()))
          list.add(createAdapterEntity(item))
      }
      if (item.date_start == null && item.date_end != null &&
          ZonedDateTime.parse(item.date_end).isAfter(ZonedDateTime.now()))
        list.add(createAdapterEntity(item))
      if (item.date_start != null && item.date_end == null &&
          ZonedDateTime.parse(item.date_start).isBefore(ZonedDateTime.now()))
        list.add(createAdapterEntity(item))
    }
    if (response.data?.after_tariffs_text != null) {
      list.add(ItemTariffServerText().apply {
        payload = response.data?.after_tariffs_text
      })
    }
    return list
  }

  private fun initList(ratesList: List<BaseItemList>) {
    view?.findViewById<RecyclerView>(R.id.list_view_tariff)?.apply {
      setHasFixedSize(true)
      // The adapter receives both consumers: one for tariff rows and one for other rows.
      adapter = TariffListAdapter(ratesList,
          listItemClickConsumer,
          listItemClickConsumerNoTariff)
    }
  }

  /**
   * A tariff without economy text becomes a plain ItemTariff, one with it becomes
   * ItemTariffSpecial; texts must be non-null.
   */
  private fun createAdapterEntity(item: TariffResponseEntity.Tariff): BaseItemList =
      when (item.texts!!.economy == null) {
        true -> ItemTariff().apply { payload = item }
        false -> ItemTariffSpecial().apply { payload = item }
      }

  /**
   * Each access builds a new Consumer; a tariff without alias starts nothing, and is_subscription
   * must be non-null.
   */
  private val listItemClickConsumer: Consumer<TariffResponseEntity.Tariff>
    get() = Consumer {
      it.alias?.let { alias ->
        createBillingQuery(alias, it.is_subscription!!)
      }
    }

  private val listItemClickConsumerNoTariff: Consumer<BaseItemList>
    get() = Consumer {}

  /**
   * currentSkuType is set before the async query so handlePurchase later knows whether to
   * acknowledge or consume.
   */
  private fun createBillingQuery(nameSKU: String, isSubscription: Boolean) {
    val skuList = ArrayList<String>()
    skuList.add(nameSKU)
    val params = SkuDetailsParams.newBuilder()
    if (isSubscription) {
      currentSkuType = BillingClient.SkuType.SUBS
      params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
    } else {
      currentSkuType = BillingClient.SkuType.INAPP
      params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
    }
    // Only the first SkuDetails is used; an empty or null list does nothing, and billingResult is
    // not checked.
    billingClient.querySkuDetailsAsync(params.build()) { billingResult, list ->
      list?.firstOrNull()?.let { skuDetails ->
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        val responseCode = billingClient.launchBillingFlow(activity!!, flowParams).responseCode
        if (responseCode != BillingClient.BillingResponseCode.OK) showBillingError(responseCode)
      }
    }
  }

  override fun getTitle(): String? = getString(R.string.title_rates)

  override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
    super.onChangeStarted(changeHandler, changeType)
    // Action bar settings are applied only when this screen is entering, by push or by pop.
    if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
      actionBar?.run {
        setStatusBarColorRes(R.color.colorPrimary)
        show()
        setDrawerEnabled(false)
        setHasOptionsMenu(false)
      }
    }
  }

  override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
    // An error is shown only when a purchase list came with it; a failure with a null list is
    // silent. On success only the last purchase is handled.
    if (result.responseCode != BillingClient.BillingResponseCode.OK && purchases != null)
      showBillingError(result.responseCode)
    else if (purchases != null)
      with(purchases.lastOrNull()) {
        if (this != null)
          handlePurchase(this)
      }
  }

  private fun handlePurchase(purchase: Purchase) {
    // Subscriptions that are already acknowledged are skipped, so nothing is reported for them
    // here.
    if (currentSkuType == BillingClient.SkuType.SUBS) {
      if (!purchase.isAcknowledged) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
          if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The server is told only after the acknowledgement succeeds.
            subscribeCommand.send(SubscribeCommand(purchase))
            updateProfileInformation()
          }
        }
      }
    } else if (currentSkuType == BillingClient.SkuType.INAPP) {
      // One-time items are always consumed, and the server is told only after consumption
      // succeeds.
      val consumeParams = ConsumeParams.newBuilder()
          .setPurchaseToken(purchase.purchaseToken)
          .build()
      billingClient.consumeAsync(consumeParams) { billingResult, _ ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          subscribeCommand.send(SubscribeCommand(purchase))
          updateProfileInformation()
        }
      }
    }
  }

  private fun updateProfileInformation() {
    // Bound before checkActivePurchases sends the status command, so its result reaches this
    // handler, which updates the stored subscription and reloads the tariffs.
    getSubscriptionStatusFromNetCommand.bindPipe(this)
        .onSuccess {
          val subscription: SubscriptionEntity = preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).get()
          preferences.instantUpdateSubscription()
          getTariffs()
        }
        .onFail { _, _ ->
          showToastShort(R.string.error_update_profile)
        }
    checkActivePurchases()
  }

  override fun onDetach(view: View) {
    // Ends the connection opened in onAttach, since the next attach builds a new client.
    billingClient.endConnection()
    super.onDetach(view)
  }
}
