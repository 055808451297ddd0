/*
 * Hosts the home screen: a bottom navigation bar switches the reading, library and profile tabs in
 * a child router on the content container, and a drawer lists book categories. The open tab and
 * the chosen category id and name live in the controller's args. onSaveViewState and
 * onRestoreViewState copy them through the saved view state, and onAttach reads them back to pick
 * the starting tab. Category loading binds the command pipe before the command is sent, so the
 * drawer menu fills on progress and on success.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.android.material.bottomnavigation.BottomNavigationView

import io.janet.ActionPipe

import javax.inject.Inject

import ru.evvelio.R
import ru.evvelio.service.command.GetCategoryListCommand
import ru.evvelio.service.model.BookCategoryEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler

/**
 * Args start with open screen 0, which onAttach treats as the library tab, so a fresh controller
 * opens the library when online and the reading tab otherwise.
 */
class HomeController constructor(
    categoryId: Int = 0,
    categoryName: String = ""
) : BaseController(BundleBuilder().putInt(KEY_OPEN_SCREEN, 0)
    .putInt(KEY_SELECTED_CATEGORY_ID, categoryId)
    .putString(KEY_SELECTED_CATEGORY_NAME, categoryName)
    .build()), BottomNavigationView.OnNavigationItemSelectedListener {

    @Inject
    lateinit var getCategoriesCommand: ActionPipe<GetCategoryListCommand>
    @Inject
    lateinit var preferences: RxPreferences

    /**
     * Holds the last tab that actually opened, so a refused library tap can put the bar back on
     * it; library selections never update it.
     */
    private var lastSelect = R.id.action_reading

    /**
     * Reading and profile return a controller to set as the child router's root. Library routes
     * itself through navigateLibraryTo and yields null, so the root is not reset here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val target: BaseController? = when (item.itemId) {
            R.id.action_reading -> {
                lastSelect = item.itemId
                ReadingTabController()
            }
            R.id.action_library -> {
                if (networkIsConnected()) {
                    val saveCategoryId = getSavedCategoryId()
                    val categoryName = getSavedCategoryName()
                    navigateLibraryTo(saveCategoryId, categoryName)
                } else {
                    this.view?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.selectedItemId = lastSelect
                    showToastLong(R.string.library_network_error)
                    return false
                }
                null
            }
            R.id.action_profile -> {
                lastSelect = item.itemId
                ProfileController()
            }
            else -> null
        }

        // setRoot replaces the whole child stack, so leaving a tab drops its back history.
        target?.let { controller ->
            val childRouter = getChildRouter(this.view!!.findViewById<FrameLayout>(R.id.content_container))
            childRouter.setRoot(RouterTransaction.with(controller).withFadeChangeHandler())
        }
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The listener is registered first so that setting selectedItemId below opens the tab
        // through onNavigationItemSelected.
        view.findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener(this)

        val openScreen = this.args.getInt(KEY_OPEN_SCREEN, 0)
        if (openScreen == R.id.action_library || openScreen == 0) {
            if (openScreen == 0 || openScreen == R.id.action_library) {
                if (networkIsConnected()) {
                    loadCategory()

                    // The library tab uses the category kept in args, so a restored screen reopens
                    // the same category.
                    view.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_library
                } else {
                    view.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_reading
                }
            } else {
                view.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_reading
            }
        } else {
            view.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = openScreen
        }

        // Results reach the drawer only when loadCategory has bound the pipe, which happens only
        // on an online start at the library tab.
        getCategoriesCommand.send(GetCategoryListCommand())
        // Drawer item ids are category ids as built in setupNavigationView, so the item id is
        // passed straight on as the category.
        getNavigationView()?.setNavigationItemSelectedListener {
            navigateLibraryTo(it.itemId, it.title)
            toggleDrawer()
            true
        }

        /** Проверяем наличие разрешения на доступ к памяти, если развршения нет, то запрашиваем его**/
        requestReadWritePermissions()
    }

    private fun loadCategory() {
        bindPipe(getCategoriesCommand, this)
            .onProgress { command, _ ->
                setupNavigationView(command.result)
            }
            .onSuccess { command ->
                setupNavigationView(command.result)
            }
    }

    private fun getSavedCategoryId(): Int {
        return this.args.getInt(KEY_SELECTED_CATEGORY_ID, 0)
    }

    private fun getSavedCategoryName() = this.args.getString(KEY_SELECTED_CATEGORY_NAME, "")

    /**
     * Chooses the content: id 0 offline gives ReadingTabController, id 0 online gives
     * RecommendedController, and any other id, such as -1 for all categories or 12, gives
     * LibraryTabController(id, title). The choice is stored in args so that the library tab
     * reopens it later.
     */
    private fun navigateLibraryTo(categoryId: Int, title: CharSequence) {
        val controller = if (categoryId == 0 && networkIsConnected().not())
            ReadingTabController()
        else
            if (categoryId == 0) { //Если выбрали вкладку "Рекомендациии" и есть подключение к интернету
                RecommendedController()
            } else {
                LibraryTabController(categoryId, title)
            }

        this.args.putInt(KEY_SELECTED_CATEGORY_ID, categoryId)
        this.args.putString(KEY_SELECTED_CATEGORY_NAME, title.toString())

        val childRouter = getChildRouter(this.view!!.findViewById<FrameLayout>(R.id.content_container))
        // replaceTopController swaps only the top of the child stack, unlike the root reset used
        // for the other tabs.
        childRouter.replaceTopController(RouterTransaction.with(controller).withFadeChangeHandler())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection runs before the view exists, so getCategoriesCommand and preferences are set
        // by the time onAttach uses them.
        getComponent(applicationContext!!).inject(this)
        return inflater.inflate(R.layout.controller_home, container, false)
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)

        val bottomNavigationView = view.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The tab stored is the bar's selection, which for a refused library tap is already the
        // reverted tab.
        outState.putInt(KEY_OPEN_SCREEN, bottomNavigationView.selectedItemId)
        outState.putInt(KEY_SELECTED_CATEGORY_ID, getSavedCategoryId())
        outState.putString(KEY_SELECTED_CATEGORY_NAME, getSavedCategoryName())
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        // Restored values go into args because onAttach and the getters read only args.
        this.args.putInt(KEY_OPEN_SCREEN, savedViewState.getInt(KEY_OPEN_SCREEN, 0))
        this.args.putInt(KEY_SELECTED_CATEGORY_ID, savedViewState.getInt(KEY_SELECTED_CATEGORY_ID, 0))
        this.args.putString(KEY_SELECTED_CATEGORY_NAME, savedViewState.getString(KEY_SELECTED_CATEGORY_NAME, ""))
    }

    /**
     * The menu is rebuilt from scratch on each call, so repeated progress updates do not duplicate
     * items. Id 0 stands for recommendations and -1 for all categories, and these ids must not
     * clash with real category ids.
     */
    private fun setupNavigationView(categories: List<BookCategoryEntity>) {
        getNavigationView()?.menu?.clear()
        getNavigationView()?.menu?.add(R.id.drawer_menu_group, 0, 0, getString(R.string.title_recommended))
        getNavigationView()?.menu?.add(R.id.drawer_menu_group, -1, 0, getString(R.string.title_all_categories))
        for (category in categories) {
            getNavigationView()?.menu?.add(R.id.drawer_menu_group, category.id, 0, category.name)
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Listeners are cleared so that the destroyed view no longer calls back into this
        // controller.
        view.findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener(null)
        getNavigationView()?.setNavigationItemSelectedListener(null)
    }

    private fun showDialog() {
        val dialog = DialogController.Builder()
            .setTitle(R.string.dialog_trial_end_title)
            .setDescription(R.string.dialog_trial_end_description)
            .setOkButtonTitle(getString(R.string.button_subscribe))
            .setCancelButtonTitle(getString(R.string.button_close))
            .build()
            .setDialogCallback { result ->
                if (result) {
                    // On confirmation, the tariff screen is pushed after a 200 ms delay, once the
                    // dialog has started closing.
                    view?.postDelayed({
                        router?.pushController(RouterTransaction.with(TariffController()).withFadeChangeHandler())
                    }, 200)

                }
            }

        // The dialog goes on the parent router with a fade that keeps the screen below it visible.
        router.pushController(RouterTransaction.with(dialog)
            .pushChangeHandler(FadeChangeHandler(false))
            .popChangeHandler(FadeChangeHandler()))
    }

    companion object {
        const val KEY_OPEN_SCREEN = "key_open_screen"
        const val KEY_SELECTED_CATEGORY_ID = "key_selected_category_id"
        const val KEY_SELECTED_CATEGORY_NAME = "key_selected_category_name"
    }
}
