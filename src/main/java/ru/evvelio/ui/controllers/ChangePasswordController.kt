/*
 * Sends a new password through an injected janet action pipe and shows the outcome. The button's
 * click handler is set up during inflation. It clears any field error and sends a command holding
 * the field's text. The result handlers are attached to the pipe in onAttach. A failure puts the
 * returned message on the input layout, or shows a toast when there is none. A success pushes an
 * information dialog whose callback pops the router back to its root.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import io.janet.ActionPipe
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_change_password.view.*
import ru.evvelio.R
import ru.evvelio.service.command.ChangePasswordCommand
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.getComponent

class ChangePasswordController : BaseController(null),
        View.OnFocusChangeListener {

    @Inject
    lateinit var changePasswordCommand: ActionPipe<ChangePasswordCommand>

    override fun getTitle(): String? = getString(R.string.change_password_title)

    /**
     * The error is cleared whenever the field gains or loses focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        clearErrors()
    }

    private fun clearErrors() {
        // view is null when the controller has no view, and then nothing is cleared.
        view?.input_new_password_layout?.let { it.error = null }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // The handlers are attached on every attach. afterEach runs the progress handling for each
        // command, and then onFail or onSuccess handles the result.
        changePasswordCommand
                .bindPipe(this)

                .afterEach(consumeProgress(this))

                .onFail { command, _ ->
                    handleRequestError(command.errorMessage)
                }

                .onSuccess {
                    showDialog()
                }

        view.input_new_password.onFocusChangeListener = this
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
    ): View {

        applicationContext!!.getComponent().inject(this)

        val view = inflater.inflate(R.layout.controller_change_password, container, false)
        with(view) {
            btn_reset.setOnClickListener {
                clearErrors()
                // The text is sent as typed, even when empty. Any rejection comes back through
                // onFail.
                val password = input_new_password.text.toString()
                changePasswordCommand.send(ChangePasswordCommand(password))
            }
        }

        return view
    }

    private fun showDialog() {
        // FadeChangeHandler(false) keeps this screen's view in place under the dialog. Confirming
        // the dialog calls popToRoot, which removes both the dialog and this screen.
        router.pushController(RouterTransaction.with(
                DialogController.Builder()
                        .setDescription(R.string.info_message_password_change)
                        .build()
                        .setDialogCallback { router.popToRoot() })
                .pushChangeHandler(FadeChangeHandler(false))
                .popChangeHandler(FadeChangeHandler()))
    }

    private fun handleRequestError(error: ErrorMessageEntity?) {
        // A failure that carries a message is shown under the password field. A failure without
        // one falls back to a generic toast.
        if (error != null) {
            view?.input_new_password_layout?.let { it.error = error.message }
        } else {
            showToastShort(R.string.error_general)
        }
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // The keyboard is hidden on every change, both entering and leaving, before the input mode
        // is set on entry.
        hideKeyboard()

        if (changeType === ControllerChangeType.PUSH_ENTER || changeType === ControllerChangeType.POP_ENTER) {
            setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
