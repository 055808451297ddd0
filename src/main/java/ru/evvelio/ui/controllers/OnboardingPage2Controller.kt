/*
 * Second onboarding page. It inflates the TIME layout and, on each attach, rebuilds the title as a
 * spannable copy with a fixed character range struck through.
 */
package ru.evvelio.ui.controllers

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.android.synthetic.main.controller_onboarding_2.view.*
import ru.evvelio.ui.controllers.base.BaseController

class OnboardingPage2Controller : BaseController(null) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(OnboardingParentController.PAGE.TIME.layoutId, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Strike through a fixed part of the title text
        val title = view.time_title.text
        val modified = SpannableString(title)
        // Characters 16 through 22 are struck because end 23 is exclusive; the title must be at
        // least 23 characters long or setSpan throws.
        modified.setSpan(StrikethroughSpan(), 16, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.time_title.setText(modified, TextView.BufferType.SPANNABLE)
    }
}
