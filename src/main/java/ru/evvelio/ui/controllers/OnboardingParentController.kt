/*
 * Hosts the onboarding flow as a view pager with five pages, each built inside its own child
 * router by the pager adapter. Positions 1 and 4 get dedicated controllers, and the rest get the
 * generic page controller, which indexes into PAGE. The current page is written to the saved view
 * state and read back into a field that onAttach applies, so the pager reopens where it was. While
 * this controller is shown the action bar is hidden, and the page indicator fades as the user
 * scrolls toward the last page.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.controller_onboarding_pager.view.*
import ru.evvelio.R
import ru.evvelio.ui.adapter.AppRouterPagerAdapter
import ru.evvelio.ui.controllers.base.BaseController

class OnboardingParentController : BaseController(null) {

    companion object {
        const val KEY_CURRENT_PAGE = "key_current_page"
    }

    /**
     * Page selected on attach, set from saved state or when state is saved.
     */
    private var page = 0

    /**
     * Ordinal order matters because page controllers index this enum by pager position to pick a
     * layout.
     */
    enum class PAGE(var layoutId: Int) {
        RATING(R.layout.controller_onboarding_1),
        TIME(R.layout.controller_onboarding_2),
        LISTEN(R.layout.controller_onboarding_3),
        READING(R.layout.controller_onboarding_4),
        CALENDAR(R.layout.controller_onboarding_5);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.controller_onboarding_pager, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        view.view_pager.apply {
            // Keeps all five pages and their routers alive.
            offscreenPageLimit = PAGE.values().size
            adapter = pagerAdapter
            addOnPageChangeListener(pageChangeListener)
            setCurrentItem(page, false)
        }

    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        // Also stored in the field, so reattaching the same instance returns to this page.
        page = view.view_pager.currentItem
        outState.putInt(KEY_CURRENT_PAGE, page)
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        page = savedViewState.getInt(KEY_CURRENT_PAGE, 0)
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        if (changeType == ControllerChangeType.PUSH_ENTER
                || changeType == ControllerChangeType.POP_ENTER) {
            actionBar?.hide()
            setStatusBarColorRes(R.color.colorPrimaryDark)
        }
    }


    // Fades the page indicator out while scrolling to the last page
    private val pageChangeListener = object: ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Position 3 with an offset means the pager sits between the fourth and the last page;
            // halfway, offset 0.5 gives alpha 0.5, which nears 0 as the last page settles.
            if (position == 3) {
                view?.pageIndicatorView?.alpha = 1 - positionOffset
            }
        }
    }

    private val pagerAdapter = object : AppRouterPagerAdapter(this) {
        override fun getCount(): Int = 5

        override fun configureRouter(router: Router, position: Int) {
            // Positions 1 and 4 use controllers that inflate the TIME and CALENDAR layouts
            // themselves, and other positions pass their index straight to the generic page.
            val controller = when(position) {
                1 -> OnboardingPage2Controller()
                4 -> OnboardingEndController()
                else -> OnboardingPageController(position)
            }
            router.setRoot(RouterTransaction.with(controller))
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Detaches the listener and the adapter so the destroyed pager stops calling back into this
        // controller and the retained adapter no longer holds the pager.
        view.view_pager.removeOnPageChangeListener(pageChangeListener)
        view.view_pager.adapter = null
    }
}
