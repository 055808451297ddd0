/*
 * Runs the sign-in screen: it reads email and password or a social-network token and turns each
 * into a sign-in command, sending a successful user on to the home screen. onCreateView injects
 * the command pipes. onAttach then binds their result handlers through initPipes, before any
 * command can be sent. Social buttons ask SocialAuthManager for a token, and the token comes back
 * later through that manager's observe streams, which onAttach also subscribes to. A result then
 * reaches one of the pipes; success goes to pushToHomeScreen and failure goes to a toast or to an
 * error on an input field.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputEditText
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.janet.ActionPipe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_sign_in.view.*
import ru.evvelio.R
import ru.evvelio.service.command.GetLastEmailCommand
import ru.evvelio.service.command.SetPushSettingsCommand
import ru.evvelio.service.command.SignInCommand
import ru.evvelio.service.command.SignInFacebookCommand
import ru.evvelio.service.command.SignInGoogleCommand
import ru.evvelio.service.command.SignInOffLineCommand
import ru.evvelio.service.command.SignInVKCommand
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.social.SocialAuthManager
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.bind
import ru.evvelio.util.clicks
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.getComponent
import ru.evvelio.util.getDetailsByCode
import ru.evvelio.util.withFadeChangeHandler

/**
 * Serves as the focus listener for both text inputs, so any focus change on them clears the field
 * errors.
 */
class SignInController : BaseController(null), View.OnFocusChangeListener {

    /**
     * The injected fields are set only in onCreateView, so reading them before that throws because
     * they are lateinit.
     */
    @Inject lateinit var signInCommand: ActionPipe<SignInCommand>
    @Inject lateinit var signInVKCommand: ActionPipe<SignInVKCommand>
    @Inject lateinit var signInFacebookCommand: ActionPipe<SignInFacebookCommand>
    @Inject lateinit var signInGoogleCommand: ActionPipe<SignInGoogleCommand>
    @Inject lateinit var signInOffLineCommand: ActionPipe<SignInOffLineCommand>
    @Inject lateinit var getLastEmailCommand: ActionPipe<GetLastEmailCommand>
    @Inject lateinit var socialAuthManager: SocialAuthManager
    @Inject lateinit var setPushCommand: ActionPipe<SetPushSettingsCommand>

    /**
     * Runs whether focus is gained or lost, because hasFocus is ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        clearErrors()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The result handlers must be bound before the click and token subscriptions below can
        // send commands, or the first results would have no handler.
        initPipes()
        setStatusBarColorRes(R.color.colorPrimaryDark)

        // A null Google token counts as a failure and is never sent. A stream error is handled the
        // same way.
        socialAuthManager
            .observeGoogleApiUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .bind(this)
            .subscribe({
                    if(it == null)
                        handleError("Google API sign in error")
                    else
                        signInGoogleCommand.send(SignInGoogleCommand(it))
            }, {
                it.printStackTrace()
                handleError("Google API sign in error")
            })

        socialAuthManager
            .observeVKAPiUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .bind(this)
            .subscribe({
                    if(it == null)
                        handleError("VK API sign in error")
                    else
                        signInVKCommand.send(SignInVKCommand(it))
            }, {
                handleError("VK API sign in error")
            })

        socialAuthManager
            .observeFbApiUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .bind(this)
            .subscribe({
                    if(it == null)
                        handleError("Facebook API sign in error")
                    else
                        signInFacebookCommand.send(SignInFacebookCommand(it))
            }, {
                handleError("Facebook API sign in error")
            })

        // Each button first moves focus to the root view and away from the inputs, then clears
        // errors itself, since a click does not always change focus on an input.
        view.findViewById<ImageButton>(R.id.btn_facebook)
            .clicks()
            .bind(this)
            .subscribe {
                view.requestFocus()
                clearErrors()
                // The view id is matched against R.id values in authSocialNetwork to choose the
                // provider.
                authSocialNetwork(view.btn_facebook.id)
            }

        view.findViewById<ImageView>(R.id.btn_google)
            .clicks()
            .bind(this)
            .subscribe {
                view.requestFocus()
                clearErrors()
                authSocialNetwork(view.btn_google.id)
            }

        view.findViewById<ImageButton>(R.id.btn_vk)
            .clicks()
            .bind(this)
            .subscribe {
                view.requestFocus()
                clearErrors()
                authSocialNetwork(view.btn_vk.id)
            }

        view.findViewById<Button>(R.id.btn_enter)
            .clicks()
            .bind(this)
            .subscribe {
                view.requestFocus()
                clearErrors()
                // The same email and password go to the server when a network is present, and to
                // the offline command when it is not.
                if(networkIsConnected()) {
                    signInCommand.send(SignInCommand(login = view.input_email.text.toString(),
                                                     password = view.input_password.text.toString()))
                } else
                    signInOffLineCommand.send(SignInOffLineCommand(login = view.input_email.text.toString(),
                                                                   password = view.input_password.text.toString()))
            }

        view.findViewById<TextView>(R.id.text_forgot_password)
            .clicks()
            .bind(this)
            .subscribe {
                view.requestFocus()
                clearErrors()
                parentController
                    ?.router
                    ?.pushController(
                        RouterTransaction.with(ForgotPasswordController())
                            .withFadeChangeHandler()
                    )
            }

        // The keyboard's Done action on the password field acts as a click on the enter button.
        // Returning true consumes Done, and false leaves other actions to default handling.
        view.findViewById<TextInputEditText>(R.id.input_password)
            .setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        view.findViewById<Button>(R.id.btn_enter).performClick()
                        true
                    }
                    else -> false
                }
            }

        view.findViewById<TextInputEditText>(R.id.input_password).onFocusChangeListener = this
        view.findViewById<TextInputEditText>(R.id.input_email).onFocusChangeListener = this

        // The handler is bound before the send below so the stored email result cannot arrive
        // unobserved.
        getLastEmailCommand
            .bindPipe(this)
            .onSuccess {
                view.input_email.setText(it.result)
            }

        getLastEmailCommand.send(GetLastEmailCommand())
    }

    /**
     * Only starts token retrieval and returns nothing. The token arrives through the observe
     * streams subscribed in onAttach.
     */
    private fun authSocialNetwork(idButton: Int) {
        // Social sign-in needs a network and has no offline path, so this shows a toast and
        // requests no token.
        if(!networkIsConnected()) {
            showToastLong(R.string.error_auth_social_network)
            return
        }

        when(idButton) {
            // The cast throws if the hosting activity is not an RxAppCompatActivity. An id with no
            // matching branch does nothing.
            R.id.btn_facebook -> socialAuthManager.getFacebookApiToken(activity as RxAppCompatActivity)
            R.id.btn_google -> socialAuthManager.getGoogleApiToken(activity as RxAppCompatActivity)
            R.id.btn_vk -> socialAuthManager.getVKApiToken(activity as RxAppCompatActivity)
        }

    }

    /**
     * Each pipe's handlers are tied to this controller through bindPipe. consumeProgress runs
     * after every command result, whether it succeeded or failed.
     */
    private fun initPipes() {
        signInGoogleCommand
            .bindPipe(this)
            .afterEach(consumeProgress())
            .onFail { _, throwable ->
                throwable.printStackTrace()
                handleError("Google sign in error ${Unit}")
            }
            .onSuccess{
                pushToHomeScreen()
            }

        signInFacebookCommand
            .bindPipe(this)
            .afterEach(consumeProgress())
            .onFail { _, throwable ->
                throwable.printStackTrace()
                handleError("Facebook sign in error ${Unit}")
            }
            .onSuccess{
                pushToHomeScreen()
            }

        signInVKCommand
            .bindPipe(this)
            .afterEach(consumeProgress())
            .onFail { _, throwable ->
                throwable.printStackTrace()
                handleError("VK sign in error ${Unit}")
            }
            .onSuccess {
                pushToHomeScreen()
            }

        // Email and password failures use the server's errorMessage from the command, so they can
        // mark a specific field. Social failures only show a generic toast.
        signInCommand
            .bindPipe(this)
            .afterEach(consumeProgress())
            .onFail { command, throwable ->
                handleSignInError(command.errorMessage)
            }
            .onSuccess {
                pushToHomeScreen()
            }

        signInOffLineCommand
            .bindPipe(this)
            .afterEach(consumeProgress())
            .onFail { command, throwable ->
                handleSignInError(command.errorMessage)
            }
            .onSuccess {
                // An offline sign-in reaches home only after the user dismisses this warning.
                showWarningOfflineMode()
            }
    }

    private fun showWarningOfflineMode() {
        // The callback ignores both of its arguments, so any way the dialog ends leads to
        // pushToHomeScreen.
        showDialog(
            DialogController.Builder()
                .setDescription(R.string.warning_login_offline_mode)
                .setOkButtonTitle(getString(R.string.button_ok))
                .build()
                .setDialogResultCallback { _: Boolean, _: DialogController? ->
                    pushToHomeScreen()
                }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection has to happen here, because onAttach runs after onCreateView and reads the
        // injected fields. A null application context throws.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_sign_in, container, false)
    }

    private fun pushToHomeScreen() {
        // The push-settings command is sent on every successful sign-in, before navigation.
        setPushCommand.send(SetPushSettingsCommand())
        // This replaces the top controller of the parent's router, so sign-in is not kept beneath
        // home. With no parent controller nothing happens.
        parentController?.router?.replaceTopController(
            RouterTransaction.with(HomeController())
                .withFadeChangeHandler()
        )
    }

    /**
     * Shows a null message as a general error. Otherwise getDetailsByCode picks the target: for
     * example "email" puts message.message on the email layout and focuses it. Any other value
     * shows message.message as a toast, or the general error if that text is null.
     */
    private fun handleSignInError(message: ErrorMessageEntity?) {
        if(message == null) showToastShort(R.string.error_general)
        else
            when(message.getDetailsByCode()) {
                "email" -> {
                    view?.apply {
                        input_email_layout?.requestFocus()
                        input_email_layout?.error = message.message
                    }
                }

                "password" -> {
                    view?.apply {
                        input_password_layout?.requestFocus()
                        input_password_layout?.error = message.message
                    }
                }

                else -> message.message?.let { showToastShort(it) } ?: showToastShort(R.string.error_general)
            }
    }

    private fun handleError(message: String) {
        // The provider name at the end is "Google" when the message contains "google" in any
        // letter case. For every other message it is "Facebook".
        showToastShort("Произошла ошибка при получении данных профиля " +
                        if(message.contains("google", true)) "Google"
                        else "Facebook"
        )
    }

    private fun clearErrors() {
        // The safe calls make this a no-op once the view is gone.
        view?.input_email_layout?.error = null
        view?.input_password_layout?.error = null
    }

    private fun clearFocus() {
        view?.input_email_layout?.clearFocus()
        view?.input_password_layout?.clearFocus()
    }

    /**
     * Runs at the start of each transition. The cleanup below happens only when this controller is
     * being popped off.
     */
    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        if(changeType == ControllerChangeType.POP_EXIT) {
            hideKeyboard()
            clearFocus()
            clearErrors()
        }
    }
}
