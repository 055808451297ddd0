/*
 * Runs a settings screen whose rows each lead, through onClick, to a pushed controller, a toast, a
 * log line or the Play subscriptions page. On attach, it reads the cached subscription info from
 * RxPreferences. It then binds the restore purchase pipe so a success shows a dialog. It also sets
 * which rows are visible and fills in the version label. showDialog picks a plural message with
 * the days left, or a failure text, and pushes a DialogController over this screen with fade
 * handlers. Every other screen is pushed on this controller's own router through pushToController.
 */
package ru.evvelio.ui.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import io.janet.ActionPipe
import javax.inject.Inject
import ru.evvelio.BuildConfig
import ru.evvelio.R
import ru.evvelio.service.command.RestorePurchaseCommand
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.component
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.daysToEnd
import ru.evvelio.util.hasSubscription
import ru.evvelio.util.withFadeChangeHandler

class SettingsController : BaseController(null), View.OnClickListener {
    @Inject
    lateinit var restorePurchaseCommand: ActionPipe<RestorePurchaseCommand>

    @Inject
    lateinit var rxPreferences: RxPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        applicationContext!!.component.inject(this)
        return inflater.inflate(R.layout.controller_settings, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The cast throws if the stored value is missing or of another type.
        val subscription =
            rxPreferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).get() as SubscriptionEntity

        bindPipe(restorePurchaseCommand, this)
            .afterEach(consumeProgress(this))
            .onSuccess {
                // The restored subscription decides the dialog text in showDialog.
                showDialog(it.result)
            }
            .onFail { _, throwable ->
                throwable.printStackTrace()
                Log.e("get recommended error", "error ${Unit}")
            }
        view.findViewById<TextView>(R.id.settings_change_password).setOnClickListener(this)
        view.findViewById<TextView>(R.id.settings_subscription).setOnClickListener(this)
        view.findViewById<TextView>(R.id.settings_notification).setOnClickListener(this)
        view.findViewById<TextView>(R.id.settings_contact).setOnClickListener(this)
        view.findViewById<TextView>(R.id.settings_about).setOnClickListener(this)
        view.findViewById<TextView>(R.id.settings_logger).setOnClickListener(this)
        view.findViewById<TextView>(R.id.settings_cancel_subscription).setOnClickListener(this)
        // The logger row shows for any build type other than these two, for example "debug".
        view.findViewById<TextView>(R.id.settings_logger).visibility = if (BuildConfig.BUILD_TYPE != "production" && BuildConfig.BUILD_TYPE != "release") View.VISIBLE else View.GONE
        // The cancel row is offered only when hasSubscription is true for the cached info.
        view.findViewById<TextView>(R.id.settings_cancel_subscription).visibility =
            if (subscription.hasSubscription()) View.VISIBLE else View.GONE
        // The label is rewritten only when it lacks the version name, so a later attach leaves it
        // alone; with version name 1.2 and code 5, the format string gets " 1.2 (5)".
        if (view.findViewById<TextView>(R.id.version).text.toString().contains(BuildConfig.VERSION_NAME).not()) {
            view.findViewById<TextView>(R.id.version).text = String.format(getString(R.string.version)!!, " ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Change password and contact need a network connection; without one, they show a long
            // toast instead of pushing.
            R.id.settings_change_password -> if (networkIsConnected()) {
                pushToController(ChangePasswordController())
            } else {
                showToastLong(R.string.error_function_requires_connection_ethernet)
            }
            R.id.settings_subscription -> pushToController(SubscriptionController())
            R.id.settings_contact -> if (networkIsConnected()) {
                pushToController(FeedbackController())
            } else {
                showToastLong(R.string.error_function_requires_connection_ethernet)
            }
            R.id.settings_notification -> Log.d("TAG", "settings item click")
            R.id.settings_about -> pushToController(AboutController())
            R.id.settings_logger -> {
                pushToController(DeveloperLoggerController())
            }
            R.id.settings_cancel_subscription -> {
                goToManageSubscription()
            }
        }
    }

    /**
     * Screens opened from settings go on the same router with a fade, so popping returns here.
     */
    private fun pushToController(controller: BaseController) {
        router.pushController(
            RouterTransaction.with(controller).withFadeChangeHandler()
        )
    }

    override fun getTitle(): String? {
        return getString(R.string.settings_title)
    }

    private fun showDialog(subscriptionEntity: SubscriptionEntity) {
        // daysToEnd picks the plural form and is also the format argument; with 3 days left, the
        // form for 3 is filled with "3".
        val message = if (subscriptionEntity.hasSubscription()) {
            resources?.getQuantityString(
                R.plurals.description_dialog_purchase_restored,
                daysToEnd(subscriptionEntity), daysToEnd(subscriptionEntity)
            )
        } else {
            getString(R.string.description_dialog_purchase_restore_fail)
        }
        // resources can be null, and then no dialog is pushed.
        message?.let {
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

    private fun goToManageSubscription() {
        // Opens the Play subscriptions page for this app's package; if no activity can handle the
        // view intent, a short toast is shown instead.
        try {
            val subscriptionManageWebUrl =
                "https://play.google.com/store/account/subscriptions?package=${BuildConfig.APPLICATION_ID}"
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionManageWebUrl))
            )
        } catch (e: ActivityNotFoundException) {
            showToastShort("Cant open the browser")
            e.printStackTrace()
        }
    }

    private fun List<Purchase>?.getLastSku(): String = this?.map(Purchase::getSku)?.lastOrNull().orEmpty()
}
