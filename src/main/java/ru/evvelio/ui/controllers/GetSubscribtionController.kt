/*
 * Shows a subscription offer screen over an optional background image whose URL travels in the
 * controller's argument bundle. The secondary constructor stores the logo URL under KEY_LOGO_URL,
 * turning null into an empty string. onAttach loads that URL with Picasso, wires the back and
 * subscribe buttons, makes links in the terms subtitle clickable, and binds the subscribe pipe so
 * that success shows a toast and pops this screen. Transitions hide the action bar and drawer on
 * entry and hide the progress indicator on exit.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.squareup.picasso.Picasso
import io.janet.ActionPipe
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.SubscribeCommand
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.getComponent

class GetSubscribtionController(bundle: Bundle? = null) : BaseController(bundle) {

    companion object {
        var KEY_LOGO_URL = "key_logo_url"
    }

    @Inject
    lateinit var playBilling: BillingClient
    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var subscribeCommand: ActionPipe<SubscribeCommand>

    constructor(logoUrl : String?): this(BundleBuilder().putString(KEY_LOGO_URL, logoUrl.orEmpty()).build())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Dependencies are injected before inflation, so the pipe is ready when onAttach binds it.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_get_subscribtion, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The image is loaded only when the arguments hold a string under KEY_LOGO_URL.
        args.getString(KEY_LOGO_URL)?.let { url ->
            Picasso.get().load(url).into(view.findViewById<ImageView>(R.id.img_bg))
        }

        view.findViewById<Button>(R.id.btn_get_subscription).setOnClickListener {
            consumeItem()
        }

        view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener { router.popCurrentController() }
        val subtitle = view.findViewById<TextView>(R.id.tv_subtitle_terms)
        // LinkMovementMethod makes link spans in the terms text respond to taps.
        subtitle.movementMethod = LinkMovementMethod.getInstance()

        bindPipe(subscribeCommand, this)
            .afterEach(consumeProgress())
            .onSuccess(Consumer<SubscribeCommand> {
                showToastShort(R.string.message_purchase_success)
                router?.popCurrentController()
            })
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        when (changeType) {
            // These steps run inside actionBar?.let, so the drawer is disabled and the status bar
            // turned black only when an action bar exists.
            ControllerChangeType.PUSH_ENTER, ControllerChangeType.POP_ENTER -> actionBar?.let {
                setDrawerEnabled(false)
                it.hide()
                setStatusBarColorRes(R.color.black)
            }
            else -> {}
        }
        when (changeType) {
            // Leaving by push or pop hides progress, so an indicator left by a pending subscribe
            // action does not stay over the next screen.
            ControllerChangeType.PUSH_EXIT, ControllerChangeType.POP_EXIT -> hideProgress()
            else -> {}
        }
    }

    private fun consumeItem() {
    }
}
