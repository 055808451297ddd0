/*
 * Hosts the sign-in and sign-up screens under a two-tab bar, showing one at a time inside a
 * container view. Dependencies are injected while the view is inflated. Each attach stores the
 * onboarding flag, and the tabs are built only once per view. Selecting a tab swaps the top
 * controller of a child router bound to the container. Destroying the view removes the tab
 * listeners before the parent cleanup runs.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_auth_tab.view.*
import ru.evvelio.R
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.getComponent
import ru.evvelio.util.withHorizontalChangeHandler
import ru.evvelio.util.withHorizontalChangeHandlerReverse

class AuthTabController : BaseController(null) {

    @Inject
    lateinit var preferences: RxPreferences

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
    ): View {

        // Injection runs before inflation so that preferences is set by the time onAttach uses it.
        applicationContext!!.getComponent().inject(this)

        return inflater.inflate(R.layout.controller_auth_tab, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        setStatusBarColorRes(R.color.colorPrimaryDark)
        // The flag is written as true on every attach, not only the first.
        preferences.getBoolean("key_has_onboarding").set(true)

        // onAttach can run more than once for the same view, and this check keeps the tabs and the
        // listener from being added twice.
        if (view.tab_layout.tabCount == 0) {
            initTabLayout(view)
        }
    }

    private fun initTabLayout(view: View) {

        // The listener is registered before any tab exists, so the addTab call that selects the
        // first tab also fires onTabSelected and fills the empty container.
        view.tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // first tab shows sign in, the other one sign up
                val transaction = if (tab.position == 0) {
                    RouterTransaction.with(SignInController())
                            .withHorizontalChangeHandlerReverse()
                } else {
                    RouterTransaction.with(SignUpController())
                            .withHorizontalChangeHandler()
                }

                // Conductor hands back the same child router for the same container, so replacing
                // the top controller swaps screens instead of stacking them.
                getChildRouter(view.controller_tab_container)
                        .replaceTopController(transaction)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Tapping the tab that is already selected leaves the current screen in place.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Passing true selects this tab at position 0 right away, so the listener routes to
        // SignInController.
        view.tab_layout.addTab(view.tab_layout.newTab().setText(R.string.button_sign_up1), true)
        view.tab_layout.addTab(view.tab_layout.newTab().setText(R.string.text_sign_up))
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // The action bar is hidden and resize mode is set only when this screen enters, whether
        // pushed or popped back to.
        if (changeType === ControllerChangeType.PUSH_ENTER ||
                changeType === ControllerChangeType.POP_ENTER
        ) {
            actionBar?.hide()
            setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onDestroyView(view: View) {
        view.tab_layout.clearOnTabSelectedListeners()
        // The tab's screen goes with the view, so a new view's first tab fills an empty container.
        removeChildRouter(getChildRouter(view.controller_tab_container))
        super.onDestroyView(view)
    }
}
