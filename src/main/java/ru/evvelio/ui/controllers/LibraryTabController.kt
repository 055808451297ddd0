/*
 * Shows one library category as a three-tab pager, where each tab hosts its own child router with
 * a list filtered by its position, and feeds the action-bar search box with that category's book
 * list. The category id, title and drawer flag travel in the args bundle. Dependencies are
 * injected in onCreateView, before onAttach binds the book-list pipe. Successful results for this
 * category are cached and handed to the search view whenever it exists, so the data and the
 * options menu may arrive in either order.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import io.janet.ActionPipe
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_library_tab.view.*
import ru.evvelio.R
import ru.evvelio.service.command.GetBookListCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.AppRouterPagerAdapter
import ru.evvelio.ui.adapter.SearchAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.getComponent
import ru.evvelio.util.isFeaturedOnly
import ru.evvelio.util.withFadeChangeHandler

class LibraryTabController(bundle: Bundle) : BaseController(bundle) {

    companion object {
        const val KEY_CATEGORY_ID  = "key_category_id"
        const val KEY_CATEGORY_NAME = "key_category_name"
        const val KEY_HAS_HAMBURGER_MENU = "key_has_hamburger_menu"
    }

    /**
     * Negative ids are stored as 0, so -1 becomes 0, which is also the default used whenever the
     * key is read back.
     */
    constructor(
            categoryId: Int,
            title: CharSequence,
            hasHamburgerMenu: Boolean = true
    ) : this(BundleBuilder()
            .putInt(KEY_CATEGORY_ID, if (categoryId < 0) 0 else categoryId)
            .putString(KEY_CATEGORY_NAME, title.toString())
            .putBoolean(KEY_HAS_HAMBURGER_MENU, hasHamburgerMenu)
            .build())

    /**
     * Injected in onCreateView and must be set before onAttach binds it.
     */
    @Inject lateinit var getBookListCommand: ActionPipe<GetBookListCommand>


    /**
     * Last book list received for this category, kept so it can be applied once the search view is
     * created.
     */
    private var searchData: List<SummaryEntity>? = null
    private var searchTextView: SearchView.SearchAutoComplete? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection happens here so the pipe is ready by the time onAttach runs.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_library_tab, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        actionBar?.let {
            setDrawerEnabled(args.getBoolean(KEY_HAS_HAMBURGER_MENU))
        }
        view.view_pager.adapter = pagerAdapter
        // Equals the page count of 3, so all three tab routers stay alive while the user switches
        // tabs.
        view.view_pager.offscreenPageLimit = 3
        view.tab_layout.setupWithViewPager(view.view_pager)

        bindPipe(getBookListCommand, this)
                .onFail { _, _ -> Log.e("TAG", "load books error") }
                .onSuccess {
                    // Results for any category other than this tab's id are ignored.
                    if (it.category  == args.getInt(KEY_CATEGORY_ID, 0)) {
                        setSearchData(it.result)
                    }
                }
    }

    override fun getTitle(): String? = args.getString(KEY_CATEGORY_NAME, "")

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        searchTextView = inflateSearchView(menu, inflater)
        // Reapplies data that arrived before the menu existed.
        searchData?.let { setSearchData(it) }
        searchTextView?.setOnItemClickListener { adapterView, _, position, _ ->
            adapterView.getItemAtPosition(position)?.let {
                val entity = it as SummaryEntity
                // Featured-only entries still appear in the suggestions but open nothing when
                // tapped.
                if (!entity.isFeaturedOnly())
                    pushToSummary(entity)
            }
        }
    }

    private fun pushToSummary(bookEntity: SummaryEntity) {
        // When nested, this pushes onto the parent's router, so the summary screen covers the
        // parent and not just this controller's area; otherwise it falls back to its own router.
        val router = parentController?.router ?: router
        router?.pushController(RouterTransaction.with(SummaryController(bookEntity))
                .withFadeChangeHandler())

    }

    private fun setSearchData(dataSet: List<SummaryEntity>) {
        searchData = dataSet
        // Without a search view only the cache is updated, and onCreateOptionsMenu applies it
        // later.
        if (searchTextView == null)
            return
        searchTextView?.run {
            setAdapter(SearchAdapter(context, dataSet))
        }
    }

    private val pagerAdapter = object : AppRouterPagerAdapter(this) {

        override fun getCount(): Int = 3

        override fun configureRouter(router: Router, position: Int) {
            // Each tab index selects the Filter with the same ordinal, so Filter needs at least
            // three values; every tab's root list uses this controller's category id.
            val filter = LibraryListController.Filter.values()[position]
            val categoryId = args.getInt(KEY_CATEGORY_ID, 0)
            router.setRoot(RouterTransaction.with(LibraryListController(categoryId, filter)))
        }

        // Positions 2 and above fall through to the new-books title.
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.tab_all)
                1 -> getString(R.string.tab_audio)
                else -> getString(R.string.tab_new)
            }
        }
    }


    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        actionBar?.let {
            // On push or pop entry the bar is shown and the drawer is enabled unconditionally,
            // whatever hamburger-menu argument onAttach applied.
            if (changeType == ControllerChangeType.PUSH_ENTER
                    || changeType == ControllerChangeType.POP_ENTER) {
                it.show()
                setDrawerEnabled(true)
                setHasOptionsMenu(true)
                setStatusBarColorRes(R.color.colorPrimary)
                setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    override fun onDestroyView(view: View) {
        // Both are cleared before super because the pager adapter is a field that outlives the
        // view and must not keep the destroyed pager.
        view.view_pager.adapter = null
        view.tab_layout.setupWithViewPager(null)

        super.onDestroyView(view)
    }

}
