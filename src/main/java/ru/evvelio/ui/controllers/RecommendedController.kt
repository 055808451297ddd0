/*
 * Runs the screen of recommended books, with a search box over the full book list and clickable
 * banners. On attach it binds janet action pipes. Recommended results go through setData, which
 * builds a new BookMapAdapter, and the book list goes into the search view's adapter. Banner
 * settings saves trigger a refreshed recommended request. It also connects a BillingClient and,
 * once setup ends, sends the owned purchase tokens to the server. The book list and the options
 * menu can come in either order, and whichever comes second attaches the search adapter.
 */
package ru.evvelio.ui.controllers

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView
import io.janet.ActionPipe
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.GetBookListCommand
import ru.evvelio.service.command.GetRecommendedCommand
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand
import ru.evvelio.service.command.SaveUserSettingsFromNetCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.request.SaveUserData
import ru.evvelio.service.model.response.SummaryMapResponseEntity
import ru.evvelio.service.util.FinallyActionStateSubscriber
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.adapter.BookMapAdapter
import ru.evvelio.ui.adapter.SearchAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.bind
import ru.evvelio.util.getComponent
import ru.evvelio.util.isFeaturedOnly
import ru.evvelio.util.withFadeChangeHandler

class RecommendedController() : BaseController(null), BookMapAdapter.BannerListener {

    /**
     * Injected fields are filled only in onCreateView, so they can't be used before the view has
     * been created.
     */
    @Inject
    lateinit var getSubscriptionStatusFromNetCommand: ActionPipe<GetSubscriptionStatusFromNetCommand>
    @Inject
    lateinit var getRecommendedCommand: ActionPipe<GetRecommendedCommand>
    @Inject
    lateinit var getBookListCommand: ActionPipe<GetBookListCommand>
    @Inject
    lateinit var saveUserSettingsCommand: ActionPipe<SaveUserSettingsFromNetCommand>
    @Inject
    lateinit var preferences: RxPreferences

    /**
     * Built again on each attach, so reading it before the first onAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var bannerActionSubscriber: FinallyActionStateSubscriber<SaveUserSettingsFromNetCommand>

    /**
     * Stays null until the first recommended result or failure; the delayed progress check in
     * onAttach reads null as nothing having arrived yet.
     */
    private var data: Map<String, Any>? = null
    private var dataList: Any? = null
    /**
     * Kept so that a search view created later in onCreateOptionsMenu can still get the list.
     */
    private var searchData: List<SummaryEntity>? = null
    private var searchTextView: SearchView.SearchAutoComplete? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Must run before onAttach, which uses the injected pipes.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_recommended, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Progress and success both render the command's current result, so the list can be drawn
        // before the command finishes.
        getRecommendedCommand.bindPipe(this)
                .onProgress { command, _ -> setData(command) }
                .onSuccess { command -> setData(command) }
                .onFail { _, e ->
                    e.printStackTrace()
                    Log.e("get recommended error", "error ${Unit}")
                    // No data comes after a failure: an empty map keeps the delayed list progress
                    // below from showing, and a progress already shown is hidden.
                    data = data ?: emptyMap()
                    view.findViewById<FrameLayout>(R.id.list_progress_bar).visibility = View.GONE
                }
                .onFinish { hideSwipeProgress(view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)) }

        getBookListCommand.bindPipe(this)
                .onSuccess { command ->  command.result.also { setSearchData(it)} }
        // One subscriber per attach; each banner action replaces its callbacks.
        bannerActionSubscriber = saveUserSettingsCommand.bindPipe(this)

        // Purchase updates from this listener are ignored; purchases are read only through
        // queryPurchases in checkPurchases.
        billingClient = BillingClient.newBuilder(applicationContext!!)
                .setListener() {_,_ ->}
                .enablePendingPurchases().build()

        connectionBilling()

        // The first load sends no refresh flag, while swipe-to-refresh and banner actions send
        // true.
        getRecommendedCommand.send(GetRecommendedCommand())
        getBookListCommand.send(GetBookListCommand())
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                .setOnRefreshListener { getRecommendedCommand.send(GetRecommendedCommand(true)) }
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                .setColorSchemeColors(ContextCompat.getColor(applicationContext!!, R.color.colorPrimary))

        // Show the list progress if no data has arrived after a short delay
        Flowable.interval(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(1)
                .filter { data == null }
                .bind(this)
                .subscribe { view.findViewById<FrameLayout>(R.id.list_progress_bar).visibility = View.VISIBLE }
    }

    /**
     * Collects token and order id pairs from in-app and subscription purchases into one set, so
     * duplicate pairs collapse. A null list adds nothing, and an empty set is still sent. For
     * example, one in-app and one subscription purchase give two pairs.
     */
    private fun checkPurchases() {
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val purchasesResult2 = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

        val purchases = purchasesResult.purchasesList
        val purchases2 = purchasesResult2.purchasesList

        val paramsSet = mutableSetOf<Pair<String, String>>()
        purchases?.forEach {
            paramsSet.add(Pair(it.purchaseToken, it.orderId))
        }
        purchases2?.forEach {
            paramsSet.add(Pair(it.purchaseToken, it.orderId))
        }
        getSubscriptionStatusFromNetCommand.send(GetSubscriptionStatusFromNetCommand(paramsSet))
    }

    private fun connectionBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Runs before the response code is checked, so the status request is sent whatever
                // the setup result is.
                checkPurchases()
                if(billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    showBillingError(billingResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Restarts the connection on every disconnect, with no limit on attempts.
                connectionBilling()
            }
        })
    }

    private fun setData(command: GetRecommendedCommand) {
        // The cast fails if the result isn't a Map.
        data = command.result as Map<String, Any>
        // With no view, for example after detach, the data is only stored and nothing is drawn.
        view?.let { initLists(it) }
    }

    private fun initLists(view: View) {
        // Hides any progress shown by onBannerAction, since a refreshed result arrives here.
        hideProgress()

        data?.let {
            view.findViewById<RecyclerView>(R.id.recommended_view).apply {
                setupRecommendedListView(this, it)
            }
        }
    }

    private fun setupRecommendedListView(recyclerView: RecyclerView, data: Map<String, Any>) {
        recyclerView.setHasFixedSize(true)

        // A new adapter on every update. It gets the progress frame, the click handler that opens
        // a summary and this controller as its banner listener.
        recyclerView.adapter = BookMapAdapter(data, view!!.findViewById<FrameLayout>(R.id.list_progress_bar), Consumer { pushToSummary(it) }, this)
    }

    private fun pushToSummary(summary: SummaryEntity) {
        // Pushed on the parent's router, so nothing happens when there is no parent controller.
        parentController?.router?.pushController(RouterTransaction.with(SummaryController(summary)).withFadeChangeHandler())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        searchTextView = inflateSearchView(menu, inflater)
        // Covers the case where the book list arrived before the menu was created.
        searchData?.let { setSearchData(it) }
        // A clicked item is cast to SummaryEntity, and featured-only entries open nothing.
        searchTextView?.let { RxAutoCompleteTextView.itemClickEvents(it).bind(this).subscribe { event ->
            event.view().getItemAtPosition(event.position())
                    ?.let { it as SummaryEntity }
                    ?.let { summaryEntity -> if(!summaryEntity.isFeaturedOnly) pushToSummary(summaryEntity) }
        } }
    }

    /**
     * Stores the list even when there is no search view yet, and sets a fresh SearchAdapter when
     * there is one.
     */
    private fun setSearchData(dataSet: List<SummaryEntity>) {
        searchData = dataSet
        searchTextView?.apply {
            setAdapter(SearchAdapter(context, dataSet))
        }
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)

        actionBar?.apply {
            // Action bar, drawer, menu and input mode are set only when this controller enters,
            // whether pushed or popped back to.
            if (changeType === ControllerChangeType.PUSH_ENTER || changeType === ControllerChangeType.POP_ENTER) {
                show()
                setDrawerEnabled(true)
                setHasOptionsMenu(true)
                setStatusBarColorRes(R.color.colorPrimary)
                setInputMode(SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    override fun getTitle() = getString(R.string.title_recommended)

    /**
     * Reuses the single subscriber from onAttach, so each call replaces the previous success and
     * failure callbacks. On success the recommended list is requested again with refresh, and its
     * result hides the progress. On failure a toast is shown only when the error has a cause with
     * a message, and the progress is hidden.
     */
    override fun onBannerAction(banner: SummaryMapResponseEntity.Banner, options: Int) {
        showProgress()
        val userData = SaveUserData(SaveUserData.BannerSettings(banner.alias, options))
        bannerActionSubscriber
                .onSuccess { getRecommendedCommand.send(GetRecommendedCommand(true)) }
                .onFail { _, e -> e.cause?.also { it.message?.let { message -> showToastLong(message)} }
                    hideProgress() }
        saveUserSettingsCommand.send(SaveUserSettingsFromNetCommand(userData))
    }

    override fun onBannerSelect(banner: SummaryMapResponseEntity.Banner) {
        // A null link_type, or any type other than "screen" or "url", does nothing.
        if(banner.link_type == "screen") {
            banner.screen_alias?.let { navigateScreen(it) }
        } else if(banner.link_type == "url") {
            banner.link_url?.let { navigateWeb(it) }
        }
    }

    private fun navigateScreen(screenName: String) {
        // Only "tariffs" opens a screen; any other name does nothing.
        when(screenName) {
            "tariffs" -> parentController?.router?.pushController(RouterTransaction.with(TariffController()).withFadeChangeHandler())
        }
    }

    private fun navigateWeb(link: String) {
        // Any string is parsed into a URI. If no activity can handle it, startActivity throws
        // ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

}
