/*
 * Final onboarding page. Its start button replaces the top controller on the parent's router with
 * the authentication tabs, so the whole onboarding pager is swapped out rather than stacked
 * beneath.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.controller_onboarding_5.view.*
import ru.evvelio.R
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.withFadeChangeHandler

class OnboardingEndController : BaseController(null) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.controller_onboarding_5, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Only the parent controller's router is used, so a tap does nothing if this page has no
        // parent.
        view.button_start.setOnClickListener {
            parentController?.router?.replaceTopController(RouterTransaction
                    .with(AuthTabController())
                    .withFadeChangeHandler())
        }
    }
}
