/*
 * Collects a feedback email and message, checks them, and sends them as a FeedbackCommand through
 * an injected action pipe. On attach the pipe is bound so that progress is consumed after each
 * action; a success clears the message and its counter and shows a toast, and a failure shows a
 * different toast. The email field is prefilled from stored user data. Text watchers clear a
 * field's error as soon as it is edited and keep the "n / 500" counter current.
 */
package ru.evvelio.ui.controllers

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType

import io.janet.ActionPipe
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_feedback.view.*

import ru.evvelio.R
import ru.evvelio.service.command.FeedbackCommand
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.getComponent
import ru.evvelio.util.getEmptyTextWatcher

class FeedbackController : BaseController(null) {

    @Inject
    lateinit var feedbackCommand: ActionPipe<FeedbackCommand>

    @Inject
    lateinit var preferences: RxPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must happen here, before onAttach, because onAttach reads the lateinit pipe
        // and preferences.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_feedback, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        bindPipe(feedbackCommand, this)
            .afterEach(consumeProgress())
            .onSuccess(Consumer {
                view.message_input.text = null
                updateCounter(view, null)
                showToastShort(R.string.message_feedback_ok)
            })
            .onFail(BiConsumer { _, _ ->
                showToastShort(R.string.message_feedback_fail)
            })
        // The saved user object supplies the initial email, so a known user does not have to type
        // it again.
        val userData = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
        view.email_input.setText(userData.email)
        view.send_btn.setOnClickListener {
            view.apply {
                email_input_layout.error = null
                message_input_layout.error = null
                val email = email_input.text?.toString()
                val message = message_input.text?.toString()
                // Checks run in order and stop at the first failure, so only one error shows at a
                // time; a blank email with a 600-character message flags only the email.
                when {
                    email.isNullOrBlank() -> email_input_layout.error = getString(R.string.massage_empty_field)
                    Patterns.EMAIL_ADDRESS.toRegex().matches(email).not() -> email_input_layout.error = getString(R.string.message_feedback_email_is_not_correct)
                    message.isNullOrBlank() -> message_input_layout.error = getString(R.string.massage_empty_field)
                    // The earlier blank check makes message non-null here; 500 is the same limit
                    // the counter displays.
                    message!!.length > 500 -> message_input_layout.error = getString(R.string.massage_max_length)
                    else -> feedbackCommand.send(FeedbackCommand(message, email))
                }
            }
        }
        view.email_input.addTextChangedListener(object : TextWatcher by getEmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                view.email_input_layout.error = null
            }
        })
        view.message_input.addTextChangedListener(object : TextWatcher by getEmptyTextWatcher() {
            override fun afterTextChanged(message: Editable?) {
                view.message_input_layout.error = null
                // Runs after every edit, including the clear done on success, so the counter stays
                // in step with the field.
                updateCounter(view, message.toString())
            }
        })
    }

    private fun updateCounter(view: View, message: String?) {
        // A 12-character message shows "12 / 500"; null shows "0 / 500".
        view.counter_tv.text = "${message?.length ?: 0} / 500"
    }

    override fun getTitle(): String? = getString(R.string.title_feedback)

    /**
     * The keyboard is hidden on every transition; on entering, resize mode lets the layout shrink
     * above the keyboard so the fields stay visible.
     */
    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        hideKeyboard()
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
