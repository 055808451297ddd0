/*
 * Supplies shared behaviour for the app's Conductor controllers. It forwards progress, drawer,
 * keyboard and permission calls to the hosting MainActivity, sets the action bar title and up
 * button on attach, tracks network state, ties Rx streams and janet pipes to a lifecycle, and
 * shows toasts, dialogs and billing errors. Each attach resubscribes to the application's network
 * state, and onDestroy drops that subscription before the base class runs. That base class hands
 * the controller to RefWatcher only once it has both exited and been destroyed, in either order.
 */
package ru.evvelio.ui.controllers.base

import android.content.ComponentName
import android.app.SearchManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.autodispose.ControllerEvent
import com.bluelinelabs.conductor.autodispose.ControllerScopeProvider
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.android.material.navigation.NavigationView
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.uber.autodispose.AutoDispose
import io.janet.ReadActionPipe
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import ru.evvelio.R
import ru.evvelio.EvvelioApplication
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.util.FinallyActionStateSubscriber
import ru.evvelio.ui.MainActivity
import ru.evvelio.ui.controllers.DialogController

abstract class BaseController(bundle: Bundle? = null): RefWatchingController(bundle) {

    /**
     * Holds the current network-state subscription, so a new attach can replace it and onDestroy
     * can end it.
     */
    private var disposable: Disposable? = null
    /**
     * Stays false until the application's network observable emits its first value.
     */
    private var networkIsConnected: Boolean = false

    /**
     * Returns null while the controller is not attached to an activity.
     */
    protected val actionBar: ActionBar? get() {
        if (activity != null) return (activity as AppCompatActivity).supportActionBar

        return null
    }

    /**
     * These helpers do nothing while detached and expect the host activity to be a MainActivity.
     */
    fun showProgress() {
        if (activity != null) (activity as MainActivity).showProgress()
    }

    fun hideProgress() {
        if (activity != null) {
            (activity as MainActivity).hideProgress()
        }
    }

    fun updateProgress(progress: Int) {
        if (activity != null)
            (activity as MainActivity).updateProgress(progress)
    }

    fun showSwipeProgress(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.isRefreshing = true
    }

    fun hideSwipeProgress(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.isRefreshing = false
    }

    fun setDrawerEnabled(enabled: Boolean) {
        if (activity != null) (activity as MainActivity).setDrawerEnabled(enabled)
    }

    fun toggleDrawer() {
        if (activity != null) (activity as MainActivity).toggleDrawer()
    }

    fun getNavigationView(): NavigationView? {
        return if (activity != null) {
            (activity as MainActivity).getNavigationView()

        } else null
    }

    /**
     * Unlike the other helpers, this one does not check for a missing activity before casting it.
     */
    fun startSupportActionMode(callback: ActionMode.Callback) {
        (activity as MainActivity).startSupportActionMode(callback)
    }

    /**
     * Yields null when the controller has no application context, for example before it is first
     * attached.
     */
    open fun getString(resId: Int) = applicationContext?.getString(resId)

    /**
     * Unlike getString, this throws instead of returning null when there is no application
     * context.
     */
    protected open fun getStringArray(resId: Int) = applicationContext?.resources!!.getStringArray(resId)

    /**
     * The safe cast makes this a no-op when there is no MainActivity host.
     */
    fun hideKeyboard() {
        (activity as? MainActivity)?.hideKeyboard()
    }

    /**
     * Runs on every attach, so the network subscription, title and up button are refreshed each
     * time the view returns.
     */
    override fun onAttach(view: View) {
        createNetworkObserver()
        setTitle()
        actionBar?.setDisplayHomeAsUpEnabled(setDisplayHomeAsUpEnabled())
        super.onAttach(view)
    }

    /**
     * Subclasses return false to hide the up arrow.
     */
    open fun setDisplayHomeAsUpEnabled(): Boolean = true

    // A parent controller with its own title keeps the action bar title
    private fun setTitle() {
        // Walks every ancestor controller, not only the direct parent. If a grandparent
        // BaseController returns "Books", the method stops here and this controller's own title is
        // never set.
        var controller = parentController

        while (controller != null) {
            if (controller is BaseController) {
                val title = controller.getTitle()
                if (title != null) return
            }
            controller = controller.parentController
        }

        // A null title leaves whatever title the action bar already shows.
        val title = getTitle()
        val actionBar = actionBar
        if (title != null && actionBar != null) {
            actionBar.title = title
        }
    }

    /**
     * Null means the controller does not take over the action bar title.
     */
    protected open fun getTitle(): String? = null

    open fun networkIsConnected(): Boolean = networkIsConnected

    private fun createNetworkObserver() {
        // Disposing first keeps repeated attaches from stacking observers on the application's
        // network stream.
        disposable?.dispose()
        val observer = object : DisposableObserver<Boolean>() {
            override fun onNext(isConnected: Boolean) {
                networkIsConnected = isConnected
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Log.d("BaseController", Unit.toString())
            }

            override fun onComplete() {
            }
        }
        // The observer itself is the disposable, so disposing it ends the subscription made on the
        // next line.
        disposable = observer
        (applicationContext as EvvelioApplication).subscribeNetworkState(observer)
    }

    /**
     * Delivers items on the main thread and disposes automatically when the given controller
     * detaches.
     */
    fun <T> bind(source: Flowable<T>, controller: Controller) =
            source.observeOn(AndroidSchedulers.mainThread()).`as`(
                    AutoDispose.autoDisposable(
                            ControllerScopeProvider.from(controller, ControllerEvent.DETACH)
                    )
            )!!

    /**
     * Ties disposal to the given view's lifecycle through RxLifecycle, and only then switches
     * delivery to the main thread.
     */
    fun <T> bind(source: Flowable<T>, view: View) =
            source.bindToLifecycle(view).observeOn(AndroidSchedulers.mainThread())!!

    /**
     * Returns the subscriber, so the caller can attach its own handlers to it after subscribing.
     */
    fun <A> bindPipe(pipe: ReadActionPipe<A>, view: View) =
            FinallyActionStateSubscriber<A>().also {
                bind(pipe.observe(), view).subscribe(it)
            }

    fun <A> bindPipe(pipe: ReadActionPipe<A>, controller: Controller) =
            FinallyActionStateSubscriber<A>().also {
                bind(pipe.observe(), controller).subscribe(it)
            }

    /**
     * The cached variants subscribe to observeWithReplay, so a late subscriber also gets what the
     * pipe replays.
     */
    fun <A> bindPipeCached(pipe: ReadActionPipe<A>, view: View) =
            FinallyActionStateSubscriber<A>().also {
                bind(pipe.observeWithReplay(), view).subscribe(it)
            }

    fun <A> bindPipeCached(pipe: ReadActionPipe<A>, controller: Controller) =
            FinallyActionStateSubscriber<A>().also {
                bind(pipe.observeWithReplay(), controller).subscribe(it)
            }

    // The same bindings called on the pipe: pipe.bindPipe(view), pipe.bindPipe(this).
    @JvmName("bindPipeTo")
    fun <A> ReadActionPipe<A>.bindPipe(view: View) = bindPipe(this, view)

    /**
     * These extensions compile to the same JVM signature as the member bindPipe overloads, so a
     * separate JVM name is needed to avoid a clash.
     */
    @JvmName("bindPipeTo")
    fun <A> ReadActionPipe<A>.bindPipe(controller: Controller) = bindPipe(this, controller)

    @JvmName("bindPipeCachedTo")
    fun <A> ReadActionPipe<A>.bindPipeCached(controller: Controller) = bindPipeCached(this, controller)

    /**
     * Returns the search text field so the caller can listen to input, or null when the menu item
     * has no SearchView.
     */
    fun inflateSearchView(menu: Menu, inflater: MenuInflater): SearchView.SearchAutoComplete? {
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView?
        if (searchView != null) {
            // Setting the maximum width to the screen width lets the expanded search field fill
            // the toolbar.
            searchView.maxWidth = searchView.resources.displayMetrics.widthPixels

            // Search configuration comes from MainActivity's searchable metadata, whichever
            // controller inflates the menu.
            val componentName = ComponentName((applicationContext?.packageName)!!, MainActivity::class.java.name)
            val searchManager = applicationContext!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

            val searchAutoComplete = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
            if (searchAutoComplete != null) {
                // The hint is fixed text rather than a string resource.
                searchAutoComplete.hint = "Название или автор"
                return searchAutoComplete
            }
        }
        return null
    }

    fun showToastShort(message: Int) =
            showToast(message, Toast.LENGTH_SHORT)

    fun showToastShort(message: String) =
            showToast(message, Toast.LENGTH_SHORT)

    fun showToastLong(message: Int) =
            showToast(message, Toast.LENGTH_LONG)

    fun showToastLong(message: String) =
            showToast(message, Toast.LENGTH_LONG)

    /**
     * Toasts use the application context, so they stay valid even if the activity goes away. When
     * detached, nothing is shown.
     */
    private fun showToast(message: String, duration: Int) {
        applicationContext?.let {
            Toast.makeText(it.applicationContext, message, duration).show()
        }
    }

    private fun showToast(message: Int, duration: Int) {
        applicationContext?.let {
            Toast.makeText(it.applicationContext, message, duration).show()
        }
    }

    /**
     * Resolves the colour resource to an ARGB value through the window's context before applying
     * it.
     */
    open fun setStatusBarColorRes(colorRes: Int) {
        if (activity != null) activity!!.window?.also {
            it.statusBarColor = ContextCompat.getColor(it.context, colorRes)
        }
    }

    /**
     * Hides the keyboard when this controller is pushed in, so it does not stay open over the new
     * screen.
     */
    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        if (changeType == ControllerChangeType.PUSH_ENTER)
            hideKeyboard()
    }

    /**
     * FadeChangeHandler(false) keeps the previous controller's view in place on push, so it stays
     * visible behind the dialog.
     */
    open fun showDialog(dialogController: DialogController) {
        router.pushController(
                RouterTransaction.with(dialogController)
                        .pushChangeHandler(FadeChangeHandler(false))
                        .popChangeHandler(FadeChangeHandler())
        )
    }

    open fun setInputMode(inputType: Int) {
        if (activity != null) activity!!.window?.also {
            it.setSoftInputMode(inputType)
        }
    }

    open fun requestReadWritePermissions() {
        if (activity != null) {
            (activity as MainActivity).requestReadWritePermissions()
        }
    }

    /**
     * The dialog callback receives true when the user accepts, and only then opens a mail chooser.
     */
    protected fun showB2BPaymentDialog(userInfo: UserDataEntity) {
        router.pushController(
                RouterTransaction.with(
                        DialogController.Builder()
                                .setTitle(R.string.b2b_payment_dialog_title)
                                .setDescription(R.string.b2b_payment_dialog_description)
                                .setOkButtonTitle(getString(R.string.b2b_payment_dialog_accept))
                                .setCancelButtonTitle(getString(R.string.text_button_cancel))
                                .build()
                                .setDialogCallback(Consumer {
                                    if (it) {
                                        val emailAddress = getString(R.string.support_email)
                                        // Fills the email body template with the user's id and
                                        // name.
                                        val emailText = resources?.getString(R.string.b2b_email_template, userInfo.id, userInfo.name)
                                        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null))
                                        intent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
                                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.b2b_email_subject))
                                        intent.putExtra(Intent.EXTRA_TEXT, emailText)
                                        startActivity(Intent.createChooser(intent, getString(R.string.b2b_email_subject)))
                                    }
                                })
                )
                        .pushChangeHandler(FadeChangeHandler(false))
                        .popChangeHandler(FadeChangeHandler())
        )
    }

    // errorCode is a billing response code
    open fun showBillingError(errorCode: Int?) {
        // A null code, or any code not listed here, shows nothing.
        when (errorCode) {
            -1 -> showToastLong(R.string.billing_error_service_disconnected)
            1 -> showToastLong(R.string.billing_error_user_cancel)
            -2 -> showToastLong(R.string.billing_error_feature_not_supported)
            3 -> showToastLong(R.string.billing_error_billing_unavailable)
            8 -> showToastLong(R.string.billing_error_item_not_owned)
            7 -> showToastLong(R.string.billing_error_item_alredy_owned)
            4 -> showToastLong(R.string.billing_error_item_unavailable)
            5 -> showToastLong(R.string.billing_error_developer_error)
            6 -> showToastLong(R.string.error)
            2 -> showToastLong(R.string.billing_error_service_unavailable)
            -3 -> showToastLong(R.string.billing_error_service_timeout)
        }
    }

    /**
     * Disposes the network subscription before super.onDestroy, so the controller is released
     * before the base class hands it to RefWatcher.
     */
    override fun onDestroy() {
        disposable?.dispose()

        super.onDestroy()
    }
}
