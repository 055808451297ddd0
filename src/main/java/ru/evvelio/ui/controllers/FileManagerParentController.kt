/*
 * Hosts the saved-files screen as two pager tabs, epub and audio, each with its own child router.
 * It shows the cached size of the selected tab's files as the action-bar subtitle. On attach it
 * links the two command pipes so that a successful delete re-sends GetCachedDataCommand, and a
 * successful fetch refreshes the subtitle. Child controllers are tagged with their tab index,
 * which lets the parent find the tab being left and end its action mode. The pager and tab wiring
 * is cleared again in onDestroyView.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.tabs.TabLayout

import io.janet.ActionPipe

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_tab_file_manager.view.*

import ru.evvelio.R
import ru.evvelio.service.command.DeleteCacheCommand
import ru.evvelio.service.command.GetCachedDataCommand
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.adapter.AppRouterPagerAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.SimpleOnTabSelectedListener
import ru.evvelio.util.component
import ru.evvelio.util.format

class FileManagerParentController : BaseController(null) {

    @Inject lateinit var preferences: RxPreferences
    @Inject lateinit var getCachedDataCommand: ActionPipe<GetCachedDataCommand>
    @Inject lateinit var deleteCacheCommand: ActionPipe<DeleteCacheCommand>

    // Tab 0 holds the text (epub) files, tab 1 the audio files
    private val pagerAdapter = object : AppRouterPagerAdapter(this) {

        override fun getCount(): Int = 2

        override fun configureRouter(router: Router, position: Int) {
            // The tag is the position as a string; getSelectedController looks children up by that
            // same string, so the two must stay in step.
            router.setRoot(
                    RouterTransaction.with(if (position == 0) FileManagerEpubController() else FileManagerAudioController())
                            .tag(position.toString()))
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) getString(R.string.button_text) else getString(R.string.button_audio)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        applicationContext!!.component.inject(this)
        return inflater.inflate(R.layout.controller_tab_file_manager, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Both listeners are bound before the first send at the end of onAttach, so the initial
        // result already reaches setActionBarSubtitle.
        deleteCacheCommand
                .bindPipe(this)
                .onSuccess {
                    getCachedDataCommand.send(GetCachedDataCommand())
                }

        getCachedDataCommand
                .bindPipe(this)
                .onSuccess {
                    setActionBarSubtitle()
                }

        with(view) {
            view_pager.adapter = pagerAdapter

            tab_layout.setupWithViewPager(view_pager)
            tab_layout.addOnTabSelectedListener(object : SimpleOnTabSelectedListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setActionBarSubtitle()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // The unselected tab is the one being left, so only its controller ends its
                    // action mode.
                    finishActionMode(tab.position)
                }
            })
        }
        setStatusBarColorRes(R.color.colorPrimary)
        getCachedDataCommand.send(GetCachedDataCommand())
    }

    // Shows the cached size of the selected tab's files in the action bar
    private fun setActionBarSubtitle()
            = actionBar?.let { bar ->
        view?.let {
            // Position 0 reads the epub size key and any other position reads the audio key; the
            // stored float is passed through format(2).
            val key = if (it.tab_layout.selectedTabPosition == 0) "key_cached_epub_size" else "key_cached_audio_size"
            bar.subtitle = "(${preferences.getFloat(key).get().format(2)} Мб)"
        }
    }

    private fun finishActionMode(selectedPosition: Int)
            = getSelectedController(selectedPosition)?.finishActionMode()

    private fun getSelectedController(selectedPosition: Int): ActionModeController?
            = pagerAdapter.getRouter(selectedPosition)?.getControllerWithTag(selectedPosition.toString()) as ActionModeController?

    override fun getTitle(): String? = getString(R.string.title_saved_files)

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        actionBar?.let {
            // Entering by push or pop shows the bar, disables the drawer, enables the menu and
            // sets the status color; any other change blanks the subtitle so it does not remain on
            // the next screen.
            if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
                it.show()
                setDrawerEnabled(false)
                setHasOptionsMenu(true)
                setStatusBarColorRes(R.color.colorPrimary)
            } else {
                it.subtitle = ""
            }
        }
    }

    override fun onDestroyView(view: View) {
        // The pagerAdapter field outlives the view and is set again on the next onAttach; here it
        // and the tab link are detached from the view being destroyed before super runs.
        view.view_pager.adapter = null
        view.tab_layout.setupWithViewPager(null)
        super.onDestroyView(view)
    }
}
