/*
 * Runs the sign-up screen: it reads the email, password and name fields and sends them as a
 * SignUpCommand through an injected action pipe. The pipes are injected in onCreateView and used
 * in onAttach, so that order must hold. A failed command's error text goes under the field it
 * names, or into a toast. A successful one sends a push-settings command and swaps the parent's
 * top screen for HomeController. Any focus change on the three inputs clears all field errors.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.util.Log
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputLayout
import io.janet.ActionPipe
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_sign_up.view.*
import ru.evvelio.R
import ru.evvelio.service.command.SetPushSettingsCommand
import ru.evvelio.service.command.SignUpCommand
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.getComponent
import ru.evvelio.util.getDetailsByCode
import ru.evvelio.util.withFadeChangeHandler

class SignUpController : BaseController(), View.OnFocusChangeListener {

    @Inject lateinit var signUpCommand: ActionPipe<SignUpCommand>
    @Inject lateinit var setPushCommand: ActionPipe<SetPushSettingsCommand>

    /**
     * The controller itself is the focus listener for all three inputs. Gaining or losing focus on
     * any of them clears every field error, not only the one for the field that changed.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        clearErrors()
    }

    /**
     * Each lookup is null-safe, so calling this after the view is gone does nothing.
     */
    private fun clearErrors() {
        view?.findViewById<TextInputLayout>(R.id.input_email_layout)?.error = null
        view?.findViewById<TextInputLayout>(R.id.input_password_layout)?.error = null
        view?.findViewById<TextInputLayout>(R.id.input_name_layout)?.error = null
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        setStatusBarColorRes(R.color.colorPrimaryDark)

        // These handlers are registered here, before the click listener below can send a command.
        // On failure, the handler reads errorMessage from the failed command itself, not from the
        // throwable.
        signUpCommand.bindPipe(this)
                .afterEach(consumeProgress(this))
                .onFail { command, throwable -> handleSignUpError(command.errorMessage) }
                .onSuccess { pushToHomeScreen() }

        view.findViewById<Button>(R.id.btn_sign_up)
                .setOnClickListener {
                    hideKeyboard()
                    // Old field messages are cleared before a new attempt, so only errors from
                    // this attempt are shown.
                    clearErrors()
                    signUpCommand.send(
                            SignUpCommand(
                                    email = view.input_email.text.toString(),
                                    password = view.input_password.text.toString(),
                                    fullName = view.input_name.text.toString())
                    )
                }
        // Pressing the keyboard's Done key on the password field submits through the button's
        // click, so both routes run the same code. Other actions return false and keep their
        // default handling.
        view.input_password.setOnEditorActionListener { textView, actionId, keyEvent ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    view.btn_sign_up.performClick()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        view.input_email.onFocusChangeListener = this
        view.input_password.onFocusChangeListener = this
        view.input_name.onFocusChangeListener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must happen here, before onAttach reads the lateinit pipes. Reading them unset
        // throws, and applicationContext!! throws if there is no context.
        getComponent(applicationContext!!).inject(this)
        return inflater.inflate(R.layout.controller_sign_up, container, false)
    }

    private fun pushToHomeScreen() {
        setPushCommand.send(SetPushSettingsCommand())
        // Navigation goes through the parent's router, so nothing moves if there is no parent. The
        // push-settings command is sent without waiting for its result.
        parentController?.router?.replaceTopController(RouterTransaction.with(HomeController()).withFadeChangeHandler())
    }

    /**
     * A null message shows the general error toast. Otherwise, getDetailsByCode picks the field.
     * For example, "password" puts the message text under the password field. Any other value
     * toasts the message text, or the general error if there is none.
     */
    private fun handleSignUpError(message: ErrorMessageEntity?) {
        Log.d("qwwe", "handle ${message?.message}")
        when (message) {
            null -> showToastShort(R.string.error_general)
            else -> {
                when (message.getDetailsByCode()) {
                    "email" -> {
                        // Focus is requested before the error is set. A focus move runs
                        // onFocusChange, which clears every error, so it must not run after the
                        // error is shown.
                        view?.findViewById<TextInputLayout>(R.id.input_email_layout)?.requestFocus()
                        view?.findViewById<TextInputLayout>(R.id.input_email_layout)?.error = message.message
                    }
                    "name" -> {
                        view?.findViewById<TextInputLayout>(R.id.input_name_layout)?.requestFocus()
                        view?.findViewById<TextInputLayout>(R.id.input_name_layout)?.error = message.message
                    }
                    "password" -> {
                        view?.findViewById<TextInputLayout>(R.id.input_password_layout)?.requestFocus()
                        view?.findViewById<TextInputLayout>(R.id.input_password_layout)?.error = message.message
                    }
                    else -> {
                        if (message.message != null)
                            showToastShort(message.message!!)
                        else
                            showToastShort(R.string.error_general)
                    }
                }
            }
        }
    }
}
