/*
 * Generic onboarding page whose layout is chosen by the position stored in its args, used for
 * pages without extra behaviour.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder

class OnboardingPageController(bundle: Bundle) : BaseController(bundle) {

    companion object {
        var KEY_NEXT_POSITION = "key_next_position"
    }

    constructor(nextPos: Int) : this(BundleBuilder().putInt(KEY_NEXT_POSITION,  nextPos).build())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
                OnboardingParentController.PAGE.values()[args.getInt(KEY_NEXT_POSITION, 0)].layoutId,
                container, false)
    }

}
