/*
 * Drives a password-recovery screen. Tapping reset clears any field error and sends a
 * PasswordRecoveryCommand, built from the typed email, through the injected action pipe. The pipe
 * is bound in onAttach: progress is consumed after each action, success pushes a dialog whose
 * callback pops the router to root, and failure maps the command's error message onto either the
 * email field or a general toast. Focusing the email field clears the field error again. Injection
 * happens in onCreateView, so recoveryCommand can only be used from then on, including in
 * onAttach.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.janet.ActionPipe
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.PasswordRecoveryCommand
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.getComponent
import ru.evvelio.util.getDetailsByCode

class ForgotPasswordController : BaseController(null), View.OnFocusChangeListener {

    @Inject
    lateinit var recoveryCommand: ActionPipe<PasswordRecoveryCommand>

    /**
     * Any focus change on the email input, whether gained or lost, removes the error shown under
     * it, since hasFocus is not checked.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        clearErrors()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // The pipe is bound on every attach, and consumeProgress runs after each action whether it
        // succeeds or fails.
        bindPipe(recoveryCommand, this)
            .afterEach(consumeProgress())
            .onSuccess(Consumer<PasswordRecoveryCommand> { showDialog() })
            .onFail(BiConsumer<PasswordRecoveryCommand, Throwable> { command, _ -> handleRequestError(command.errorMessage) })

        view.findViewById<TextInputEditText>(R.id.input_email).apply {
            onFocusChangeListener = this@ForgotPasswordController
        }

        setStatusBarColorRes(R.color.colorPrimaryDark)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // recoveryCommand is assigned here, and onAttach runs after onCreateView, so bindPipe
        // there sees an injected pipe.
        applicationContext!!.getComponent().inject(this)

        val view = inflater.inflate(R.layout.controller_forgot_password, container, false)
        view.findViewById<Button>(R.id.btn_reset).setOnClickListener {
            clearErrors()
            // The email text is sent as typed, with no validation in this controller, and the
            // server's reply decides success or failure.
            recoveryCommand.send(
                PasswordRecoveryCommand(view.findViewById<TextInputEditText>(R.id.input_email).text.toString())
            )
        }
        return view
    }

    private fun showDialog() {
        router.pushController(
            RouterTransaction
                .with(
                    DialogController.Builder()
                        .setDescription(R.string.info_message_password_reset)
                        .setTitle(R.string.info_title_password_reset)
                        .build()
                        .setDialogCallback(Consumer<Boolean> {
                            // Whatever Boolean the dialog reports, the router pops to its root,
                            // which removes this recovery screen along with the dialog.
                            router.popToRoot()
                        })
                ).pushChangeHandler(FadeChangeHandler(false)).popChangeHandler(FadeChangeHandler())
        )
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // The action bar is shown when this screen is pushed in and hidden when it is popped off.
        // Other change types leave it as it is.
        when (changeType) {
            ControllerChangeType.PUSH_ENTER -> {
                actionBar?.show()
            }
            ControllerChangeType.POP_EXIT -> {
            actionBar?.hide()
        }
            else -> {}
        }
    }

    private fun handleRequestError(message: ErrorMessageEntity?) {
        if (message == null) {
            showToastShort(R.string.error_general)
            return
        }

        // Only the detail "email" is shown inline, using the server's message text. Any other
        // detail, like a missing message, falls back to the general error toast.
        when (message.getDetailsByCode()) {
            "email" -> {
                view?.findViewById<TextInputLayout>(R.id.input_email_layout)?.error = message.message
            }

            else -> showToastShort(R.string.error_general)
        }
    }

    override fun getTitle(): String? = getString(R.string.password_recovery_title)

    private fun clearErrors() {
        view?.findViewById<TextInputLayout>(R.id.input_email_layout)?.error = null
    }
}
