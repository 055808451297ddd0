/*
 * Shows the user's profile: subscription state, days left, cached data size and login, with links
 * to reading, favourites, test results, the file manager, tariffs, settings and logout. On attach
 * it sets click listeners and subscribes to the subscription status pipe. Each progress or success
 * result from that pipe redraws the views. It then builds a billing client, starts its connection
 * and requests the stored status. When billing setup finishes, owned purchases are collected and
 * sent to a network status command if the stored info shows no subscription. User data under
 * KEY_USER_DATA is read with non-null assertions, so it must exist while this screen is shown.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import io.janet.ActionPipe

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_profile.view.*

import ru.evvelio.R
import ru.evvelio.service.command.GetSubscriptionStatusCommand
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand
import ru.evvelio.service.command.LogoutCommand
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.bind
import ru.evvelio.util.daysToEnd
import ru.evvelio.util.format
import ru.evvelio.util.getComponent
import ru.evvelio.util.hasSubscription
import ru.evvelio.util.isAllowedToBuySubscription
import ru.evvelio.util.withFadeChangeHandler

class ProfileController : BaseController(null), View.OnClickListener {

    /**
     * A new client is built on every onAttach and stays null until the first attach; it is ended
     * in onDestroy.
     */
    private var billingClient: BillingClient? = null

    @Inject
    lateinit var getSubscriptionStatusCommand: ActionPipe<GetSubscriptionStatusCommand>

    @Inject
    lateinit var getSubscriptionStatusFromNetCommand: ActionPipe<GetSubscriptionStatusFromNetCommand>

    @Inject
    lateinit var logoutCommand: ActionPipe<LogoutCommand>

    @Inject
    lateinit var preferences: RxPreferences

    override fun setDisplayHomeAsUpEnabled() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Dependencies are injected here, so the injected fields are ready before onAttach uses
        // them.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_profile, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.menu_profile,  menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                // Pushes on the parent controller's router, not this controller's, and returns
                // true to mark the item as handled.
                parentController?.router?.pushController(RouterTransaction.with(SettingsController()).withFadeChangeHandler())
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        initViewActions(view)

        // Progress and success both hand command.result to bindView, so partial results also
        // redraw the screen; failures are only printed.
        getSubscriptionStatusCommand
                .bindPipe(this)
                .onProgress { command, progress ->
                    bindView(command.result)
                }
                .onSuccess { command ->
                    bindView(command.result)
                }
                .onFail { command, throwable ->
                    throwable.printStackTrace()
                }

        // The purchase-update listener ignores all updates; this client is used only to query
        // purchases the user already owns.
        billingClient = BillingClient.newBuilder(applicationContext!!)
                .setListener { _, _ -> }
                .enablePendingPurchases()
                .build()
        connectionBilling()
        // Sent after the pipe handlers above are attached, so its results reach them.
        getSubscriptionStatusCommand.send(GetSubscriptionStatusCommand())
    }

    /**
     * Gathers (purchaseToken, orderId) pairs from both in-app and subscription purchases into a
     * set, so a pair listed twice is kept once. If the client or a query result is null, the set
     * stays empty and can still be sent. Every emission of the stored subscription info redraws
     * the view, and a send happens each time that info has no subscription.
     */
    private fun checkPurchases() {
        val queryPurchases = billingClient?.queryPurchases(BillingClient.SkuType.INAPP)?.purchasesList
        val querySubscriptions = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)?.purchasesList
        val myPurchase: MutableSet<Pair<String, String>> = mutableSetOf()
        queryPurchases?.map {
            myPurchase.add(Pair(it.purchaseToken, it.orderId))
        }
        querySubscriptions?.map {
            myPurchase.add(Pair(it.purchaseToken, it.orderId))
        }
        preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO)
                .asObservable()
                .bind(this)
                .subscribe { subscriptionInfo ->
                    if (!subscriptionInfo.hasSubscription()) {
                        getSubscriptionStatusFromNetCommand.send(GetSubscriptionStatusFromNetCommand(myPurchase))
                    }
                    bindView(subscriptionInfo)
                }
    }

    private fun connectionBilling() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Purchases are checked even when setup did not return OK; the error code is shown
                // afterwards.
                checkPurchases()
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    showBillingError(billingResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Reconnect right away when the billing service drops.
                connectionBilling()
            }
        })
    }

    /**
     * Does nothing when the view is gone. The buy button shows only when the entity allows buying
     * and the user is not B2B. The B2B check runs second and overrides the first result.
     */
    private fun bindView(data: SubscriptionEntity) {
        view?.let { view ->

            view.text_archive_data_subtitle.text = getCachedDataValue()
            view.text_email.text = preferences.getString("key_last_user_login").get()

            val isAllowedToBuySubscription = data.isAllowedToBuySubscription()
            view.button_buy.visibility = if (isAllowedToBuySubscription) {
                VISIBLE
            } else {
                GONE
            }

            if (isB2B()) {
                view.button_buy.visibility = GONE
            }

            fillActiveText(view, data)
            fillTimeToEndText(view, data)

        }
    }

    private fun fillTimeToEndText(
            view: View,
            data: SubscriptionEntity
    ) {
        // Zero or negative days shows the unavailable text. Otherwise daysToEnd + 1 is used as
        // both the plural quantity and the shown number, so 3 days left is displayed as 4.
        val daysToEnd = data.daysToEnd()
        view.title_end_value.text = if (daysToEnd <= 0) {
            getString(R.string.title_subscription_unavailable)
        } else {
            view.resources.getQuantityString(R.plurals.profile_days_to_end, daysToEnd + 1, daysToEnd + 1)
        }
    }

    private fun fillActiveText(
            view: View,
            data: SubscriptionEntity
    ) {
        val hasSubscription = data.hasSubscription()
        // With a subscription, the title is the tariff name if it is non-empty, or else the
        // generic available text. A trial adds a suffix to either one. For example, a null tariff
        // name on a trial gives the available text followed by " (триал)". Without a subscription,
        // the unavailable text is shown.
        var title = if (hasSubscription) {
            if (data.tariffName?.isNotEmpty() == true) {
                data.tariffName
            } else {
                getString(R.string.title_subscription_available)
            }
                    .let {
                        if (data.isTrial) {
                            it + " (триал)"
                        } else {
                            it
                        }
                    }


        } else {
            getString(R.string.title_subscription_unavailable)
        }
        view.title_subscription_value.text = title
    }

    /**
     * Adds the cached epub and audio sizes, formats the sum with format(2) and wraps it in
     * parentheses with the unit. For example, 1.5 and 2.25 give the formatted 3.75.
     */
    private fun getCachedDataValue(): String {
        val cached_epub_size = preferences.getFloat("key_cached_epub_size").get()
        val cached_audio_size = preferences.getFloat("key_cached_audio_size").get()

        return "(" + (cached_epub_size + cached_audio_size).format(2) + " Мб" + ")"
    }

    /**
     * Every view shares this controller as its listener, and onClick dispatches by view id. Each
     * text and icon pair leads to the same screen.
     */
    private fun initViewActions(view: View) {
        view.text_read.setOnClickListener(this)
        view.text_favourite.setOnClickListener(this)
        view.text_test_result.setOnClickListener(this)
        view.text_logout.setOnClickListener(this)

        view.ic_favourite.setOnClickListener(this)
        view.ic_text_read.setOnClickListener(this)
        view.ic_test_result.setOnClickListener(this)

        view.archive_data_container.setOnClickListener(this)
        view.button_buy.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_read,
            R.id.ic_text_read -> pushToController(ReadController())

            R.id.text_favourite,
            R.id.ic_favourite -> pushToController(FavoriteController())

            R.id.text_test_result,
            R.id.ic_test_result -> pushToController(TestingResultListController())

            R.id.archive_data_container -> pushToController(FileManagerParentController())

            R.id.text_logout -> performLogout()

            // Network is checked first, so a B2B user who is offline also gets the toast and no
            // dialog.
            R.id.button_buy -> {
                if (!networkIsConnected()) {
                    showToastLong(R.string.error_buy_tariff_ethernet)
                } else if (isB2B()) {
                    showB2BPaymentDialog(preferences.getObject(RxPreferences.KEY_USER_DATA).get()!!)
                } else {
                    pushToController(TariffController())
                }
            }
        }
    }

    /**
     * The logout command is sent without waiting for its result. setRoot then replaces the parent
     * router's whole back stack with the auth screen.
     */
    private fun performLogout() {
        logoutCommand.send(LogoutCommand())

        parentController?.router?.setRoot(RouterTransaction.with(AuthTabController()).withFadeChangeHandler())
    }

    @Deprecated(message = "")
    private fun showLogoutDialog() {
        // The dialog is pushed on this controller's own router. FadeChangeHandler(false) keeps the
        // profile view attached beneath it, and only a positive result logs out.
        router.pushController(RouterTransaction.with(DialogController.Builder()
                .setTitle(R.string.logout_dialog_title)
                .setDescription(R.string.logout_dialog_description)
                .setOkButtonTitle(getString(R.string.logout_dialog_accept))
                .setCancelButtonTitle(getString(R.string.text_button_cancel))
                .build()
                .setDialogCallback { result ->
                    if (result) {
                        performLogout()
                    }
                })
                .pushChangeHandler(FadeChangeHandler(false))
                .popChangeHandler(FadeChangeHandler()))


    }

    override fun getTitle(): String? {
        // Throws if no user data is stored.
        return preferences.getObject(RxPreferences.KEY_USER_DATA).get()!!.name
    }

    private fun pushToController(controller: BaseController) {

        // Hides the options menu before leaving; onChangeStarted turns it back on when this screen
        // enters again.
        actionBar?.let {
            setHasOptionsMenu(false)
        }

        parentController?.router?.pushController(RouterTransaction.with(controller).withFadeChangeHandler())
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)

        actionBar?.let {
            // Runs only when this screen enters, by push or pop, and only if an action bar exists.
            // It restores the action bar, drawer, menu and status bar state that other screens may
            // have changed.
            if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
                it.show()
                setDrawerEnabled(false)
                setHasOptionsMenu(true)
                setStatusBarColorRes(R.color.colorPrimary)
            }
        }
    }

    override fun onDestroy() {
        // Closes the billing connection before the base class tears down.
        billingClient?.endConnection()
        super.onDestroy()
    }

    private fun isB2B() =
            (preferences.getObject(RxPreferences.KEY_USER_DATA).get()!!).type == UserDataEntity.Type.B2B
}
