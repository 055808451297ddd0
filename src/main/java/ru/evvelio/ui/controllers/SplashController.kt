/*
 * Shows a splash title chosen by whether the stored user data has an email, then sends an
 * InitCommand. When the command succeeds, stored preference flags pick the next screen, and
 * showNext sets it as the new root after a delay. The success handler is bound before the command
 * is sent. Dependencies are injected in onCreateView, before onAttach uses them.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.autodispose.ControllerEvent
import com.bluelinelabs.conductor.autodispose.ControllerScopeProvider
import com.uber.autodispose.AutoDispose
import io.janet.ActionPipe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.InitCommand
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler

class SplashController: BaseController() {

    @Inject lateinit var initCommand: ActionPipe<InitCommand>
    @Inject lateinit var preferences: RxPreferences

    override fun onAttach(view: View) {
        super.onAttach(view)
        actionBar?.hide()
        setStatusBarColorRes(R.color.colorPrimaryDark)
        val email = preferences.getObject<UserDataEntity>(RxPreferences.KEY_USER_DATA).get().email
        // An empty or missing stored email shows the regular title. Any non-empty email shows the
        // migration title.
        val titleText = if (email.isNullOrEmpty()) {
            getString(R.string.splash_screen_title)
        } else {
            getString(R.string.splash_screen_migration_title)
        }
        view.findViewById<TextView>(R.id.splash_title).text = titleText

        initCommand.bindPipe(this)
                .onSuccess {
                    // The checks run in order. A user who is not logged in gets AuthTabController,
                    // even if a token is stored. A logged-in user with "key_api_token" gets
                    // HomeController. A logged-in user with no token and a false onboarding flag
                    // gets OnboardingParentController. Every other case falls back to
                    // AuthTabController.
                    val controller: BaseController = when {
                        !preferences.getBoolean("key_user_login", false).get() -> AuthTabController()
                        preferences.contains("key_api_token") -> HomeController()
                        !preferences.getBoolean("key_has_onboarding").get() -> OnboardingParentController()
                        else -> AuthTabController()
                    }
                    showNext(controller)
                }
        initCommand.send(InitCommand())
    }

    /**
     * The next screen appears after a 1000 ms delay and switches back to the main thread. The
     * subscription is disposed when this screen detaches. Navigation is skipped if the activity or
     * router is gone or the target is being destroyed.
     */
    private fun showNext(target: BaseController) {
        Single.just(target)
                .observeOn(Schedulers.computation())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ControllerScopeProvider.from(this, ControllerEvent.DETACH)))
                .subscribe { _ ->
                    if (activity != null
                            && activity?.isDestroyed != true
                            && router != null
                            && !target.isBeingDestroyed
                            && !target.isDestroyed ) {
                        val newRootController = RouterTransaction.with(target)
                        // setRoot replaces the router's whole back stack with the target, so going
                        // back cannot return to the splash screen.
                        router.setRoot(newRootController.withFadeChangeHandler())
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection runs here so that initCommand and preferences are set before onAttach reads
        // them.
        getComponent(applicationContext!!).inject(this)
        return inflater.inflate(R.layout.controller_spash, container, false)
    }
}
