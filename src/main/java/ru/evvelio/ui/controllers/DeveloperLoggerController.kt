/*
 * Shows log text stored in a string preference and keeps the display up to date. On attach, the
 * preference's observable is bound to this controller, and each emitted value replaces the text.
 * The clear button deletes the preference.
 */
package ru.evvelio.ui.controllers

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_developer_logger.view.*
import ru.evvelio.R
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.bind
import ru.evvelio.util.getComponent

class DeveloperLoggerController : BaseController(null) {

    @Inject
    lateinit var preferences: RxPreferences

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
    ): View {

        applicationContext!!.getComponent().inject(this)

        return inflater.inflate(R.layout.controller_developer_logger, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        val logInfoPref = preferences.getString("key_log_info")
        logInfoPref
                .asObservable()
                .startWith("Log info")
                .bind(this)
                .subscribe { info -> view.text_log_output.text = info }

        view.btn_copy_token.setOnClickListener { copyPurchaseTokeToClipboard() }
        // The preference object created above is reused here, so the button deletes the same key
        // the display is subscribed to.
        view.btn_clear.setOnClickListener { logInfoPref.delete() }

        // ScrollingMovementMethod lets the text view scroll through log text longer than its
        // height.
        view.text_log_output.movementMethod = ScrollingMovementMethod()
    }

    private fun copyPurchaseTokeToClipboard(): Boolean {
        return true
    }
}
