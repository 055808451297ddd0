/*
 * Shows a two-page tab screen: page 0 holds a ReadingEpubController and page 1 a
 * ReadingAudioController, each in its own child router whose root is tagged with the page
 * position. On attach, the tab layout is tied to the view pager. Selecting a tab sets the action
 * bar title and gives the search box the data of that page's list controller. Results from the
 * user books pipe also become search data, but only when they match the selected tab. The last
 * list is cached so a menu created later can still get a search adapter. On teardown, the pager
 * and tab link are cleared.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.tabs.TabLayout
import io.janet.ActionPipe
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.GetUserBooksCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.AppRouterPagerAdapter
import ru.evvelio.ui.adapter.SearchAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.SimpleOnTabSelectedListener
import ru.evvelio.util.component
import ru.evvelio.util.isFeaturedOnly
import ru.evvelio.util.withFadeChangeHandler

class ReadingTabController : BaseController(null) {

    /**
     * Its success results feed the search box; onAttach checks them against the selected tab
     * first.
     */
    @Inject lateinit var getUserBooksCommand: ActionPipe<GetUserBooksCommand>

    /**
     * Last list given to setSearchData, kept because the options menu may be created after data
     * arrives.
     */
    private var searchData: List<SummaryEntity>? = null
    /**
     * Stays null until onCreateOptionsMenu runs, so until then setSearchData only stores the list.
     */
    private var searchTextView: SearchView.SearchAutoComplete? = null

    private val pagerAdapter = object : AppRouterPagerAdapter(this) {

        // The page count is fixed; configureRouter and getPageTitle treat position 0 as text and
        // every other position as audio.
        override fun getCount(): Int = 2

        override fun configureRouter(router: Router, position: Int) {
            // The root is tagged with the position as a string, for example "1", and
            // getSelectedController looks up that same tag, so the two must stay in step.
            val tag = position.toString()
            router.setRoot(
                RouterTransaction.with(
                    if (position == 0) ReadingEpubController() else ReadingAudioController()
                ).tag(tag)
            )
        }

        override fun getPageTitle(position: Int): CharSequence? =
            if (position == 0) getString(R.string.button_text) else getString(R.string.button_audio)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection runs before inflation so getUserBooksCommand is set by the time onAttach binds
        // it.
        applicationContext!!.component.inject(this)
        return inflater.inflate(R.layout.controller_tab_reading, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        view.findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // A view kept from an earlier attach drops the listeners added then, so they do not pile up.
        view.findViewById<TabLayout>(R.id.tab_layout).clearOnTabSelectedListeners()
        // setupWithViewPager builds the tabs from getPageTitle, and the title listener below is
        // added after it.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(
            view.findViewById(
                R.id.view_pager
            )
        )
        view.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            SimpleOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedPosition = tab.position
                actionBar?.setTitle(
                    if (selectedPosition == 0) R.string.title_reading_now_section else
                        R.string.title_listen_now_section
                )
                // If the page has no controller yet, or the controller has no data, the search
                // data stays as it was.
                getSelectedController(selectedPosition)?.data?.let(::setSearchData)
            }
        })

        bindPipe(getUserBooksCommand, this)
            .onSuccess {
                // The tab is read when the result arrives, so a result for the other tab is
                // dropped; with the audio tab (1) selected, a result that is only isReading is
                // ignored.
                val position = view.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition
                if (position == 0 && it.isReading) {
                    setSearchData(it.result)
                } else if (position == 1 && it.isListening) {
                    setSearchData(it.result)
                }
            }

        setStatusBarColorRes(R.color.colorPrimary)
    }

    /**
     * Returns null when there is no router for the position or no controller with the tag; the
     * cast assumes each page root is a ListController of SummaryEntity.
     */
    private fun getSelectedController(selectedPosition: Int): ListController<SummaryEntity>? {
        val router = pagerAdapter.getRouter(selectedPosition)
        val selectedTag = selectedPosition.toString()
        return router?.getControllerWithTag(selectedTag) as ListController<SummaryEntity>?
    }

    private fun setSearchData(dataSet: List<SummaryEntity>) {
        searchData = dataSet
        // Every call builds a new SearchAdapter over the whole list.
        searchTextView?.let { searchTextView ->
            searchTextView.setAdapter(SearchAdapter(searchTextView.context, dataSet))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        searchTextView = inflateSearchView(menu, inflater)
        searchData?.let { setSearchData(it) }
        searchTextView?.setOnItemClickListener { adapterView, _, position, _ ->
            val item = adapterView.getItemAtPosition(position)
            // Entries for which isFeaturedOnly is true are ignored, and nothing is pushed for
            // them.
            if (item != null) {
                val entity = item as SummaryEntity
                if (!entity.isFeaturedOnly()) pushToSummary(entity)
            }
        }
    }

    private fun pushToSummary(summary: SummaryEntity) {
        // Pushing on the parent's router makes the summary cover the whole tab screen rather than
        // one page; with no parent, nothing happens.
        parentController?.router?.pushController(
            RouterTransaction.with(SummaryController(summary)).withFadeChangeHandler()
        )
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        actionBar?.let {
            // Entering sets up the bar, the drawer, the menu and the status bar; leaving only
            // clears the subtitle.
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
        // These links are cleared before super so the destroyed views no longer point at
        // pagerAdapter, which lives as long as the controller.
        view.findViewById<ViewPager>(R.id.view_pager).adapter = null
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(null)
        super.onDestroyView(view)
    }

    override fun getTitle(): String? {
        return getString(R.string.title_reading_now_section)
    }
}
