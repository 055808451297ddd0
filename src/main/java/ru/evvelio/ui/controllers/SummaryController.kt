/*
 * Shows one summary's detail screen, from which the user can read or listen, take its test, toggle
 * the read and favorite flags, set a reminder or open the tariff screen. The entity arrives in the
 * args bundle. onAttach binds each command pipe and then sends a details request. Progress and
 * success of that request both go to processData, which stores the entity and redraws the screen.
 * A preference observable keeps the subscription flag current, and that flag decides which buttons
 * show. Billing connects on each attach so existing purchases can be sent for a network
 * subscription check.
 */
package ru.evvelio.ui.controllers

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import io.janet.ActionPipe
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_summary.view.*

import ru.evvelio.BuildConfig
import ru.evvelio.R
import ru.evvelio.service.command.GetBookListCommand
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand
import ru.evvelio.service.command.GetSummariesByIdCommand
import ru.evvelio.service.command.GetSummaryDetailsCommand
import ru.evvelio.service.command.RemindCommand
import ru.evvelio.service.command.SetConsumingProgressCommand
import ru.evvelio.service.command.SetFavoriteCommand
import ru.evvelio.service.command.SetReadCommand
import ru.evvelio.service.model.BookCategoryEntity
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.ReaderActivity
import ru.evvelio.ui.adapter.SummaryListAdapter
import ru.evvelio.ui.adapter.ThemeChipAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.ActionTagValue
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.RemindPeriod
import ru.evvelio.util.VerticalSpaceItemDecoration
import ru.evvelio.util.bind
import ru.evvelio.util.cover
import ru.evvelio.util.getComponent
import ru.evvelio.util.hasSubscription
import ru.evvelio.util.progressAudio
import ru.evvelio.util.withFadeChangeHandler

/**
 * A Conductor controller that is also the single click listener for every button and FAB wired in
 * processUiComponents; onClick dispatches on the view id.
 */
class SummaryController : BaseController, View.OnClickListener {

    /**
     * All injected fields are filled by the component injection in onCreateView, so none of them
     * may be used before that call.
     */
    @Inject
    lateinit var getSummaryDetailsCommand: ActionPipe<GetSummaryDetailsCommand>

    @Inject
    lateinit var getSubscriptionStatusFromNetCommand: ActionPipe<GetSubscriptionStatusFromNetCommand>

    @Inject
    lateinit var setFavoriteCommand: ActionPipe<SetFavoriteCommand>

    /**
     * Only its success is handled here: the returned entity goes to processData, exactly like a
     * details result.
     */
    @Inject
    lateinit var setReadProgress: ActionPipe<SetConsumingProgressCommand>

    @Inject
    lateinit var getSummariesByIdCommand: ActionPipe<GetSummariesByIdCommand>

    @Inject
    lateinit var setReadCommand: ActionPipe<SetReadCommand>

    @Inject
    lateinit var getBookListCommand: ActionPipe<GetBookListCommand>

    @Inject
    lateinit var remindCommand: ActionPipe<RemindCommand>

    @Inject
    lateinit var preferences: RxPreferences

    /**
     * Current entity. It is seeded from args in onAttach and replaced by every accepted details,
     * favorite or read result.
     */
    private var summary: SummaryEntity? = null

    /**
     * Whether the FAB menu is expanded; toggleFabMenu flips it before animating so the offsets
     * match the new state.
     */
    private var isFABOpen: Boolean = false

    /**
     * Limits the book-list reload after a missing-summary failure to at most once per controller
     * instance, since nothing resets it.
     */
    private var isBookListReloaded: Boolean = false

    /**
     * Copy of the stored subscription state, written by the preference subscription in onAttach
     * and read when choosing button visibility.
     */
    private var hasSubscription: Boolean = false

    /**
     * Built anew in every onAttach, so checkPurchases and connectionBilling depend on at least one
     * attach having happened.
     */
    private lateinit var billingClient: BillingClient

    companion object {
        /**
         * Bundle key for the entity: the SummaryEntity constructor writes it and onAttach reads it
         * back.
         */
        var KEY_SUMMARY_ENTITY = "key_book_entity"
    }

    /**
     * Packs the entity into the args bundle so Conductor can rebuild the controller through the
     * Bundle constructor.
     */
    constructor(summaryEntity: SummaryEntity) : this(
        BundleBuilder()
            .putParcelable(
                KEY_SUMMARY_ENTITY,
                summaryEntity
            ).build()
    )

    constructor(bundle: Bundle) : super(bundle)

    /**
     * Chooses between opening the reader activity and pushing the audio player in
     * consumePaidContent.
     */
    enum class ContentType {
        EPUB,
        AUDIO
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injects here because onAttach, which runs after the view is created, already uses the
        // injected pipes and preferences.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(
            R.layout.controller_summary,
            container,
            false
        )
    }

    override fun onAttach(view: View): Unit = with(view) {
        super.onAttach(view)
        requestReadWritePermissions()

        // Read again on every attach, so a reattached screen starts from the args entity until new
        // details arrive.
        summary = args.getParcelable(KEY_SUMMARY_ENTITY)

        // Bound to the controller lifecycle; each emitted subscription state switches between the
        // subscriber buttons and the two trial buttons.
        preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO)
            .asObservable()
            .bind(this@SummaryController)
            .subscribe {
                hasSubscription = it.hasSubscription()
                if (hasSubscription) {
                    buttons_container.visibility = View.VISIBLE
                    btn_start_test.visibility = View.VISIBLE
                    btn_get_trial.visibility = View.GONE
                    btn_get_trial_test.visibility = View.GONE
                } else {
                    buttons_container.visibility = View.GONE
                    btn_start_test.visibility = View.GONE
                    btn_get_trial.visibility = View.VISIBLE
                    btn_get_trial_test.visibility = View.VISIBLE
                }
            }

        // Drawn on progress and again on success, so a list shown early is replaced by the final
        // one.
        getSummariesByIdCommand.bindPipe(view)
            .onProgress { command, _ -> setupRecommendedListView(list_another, command.result) }
            .onSuccess { command -> setupRecommendedListView(list_another, command.result) }

        // The result entity replaces summary so the star icon reflects the toggled state.
        setFavoriteCommand.bindPipe(view)
            .onSuccess { command ->
                val text = if (command.result.isFavorite)
                    R.string.msg_favorite_added
                else
                    R.string.msg_favorite_removed
                showToastShort(text)
                summary = command.result
                updateActionsUI()
            }

        // The result is a list, and only its first element is used; onClick always sends a single
        // id.
        setReadCommand.bindPipe(view)
            .onSuccess { command ->
                val text = if (command.result.first().isRead)
                    R.string.msg_read_added
                else
                    R.string.msg_read_removed
                showToastShort(text)
                summary = command.result.first()
                updateActionsUI()
            }

        setReadProgress.bindPipe(view)
            .onSuccess { command -> processData(command.result, view) }


        // Only refreshes the icons; the reminder state itself is read from preferences in
        // updateActionsUI.
        remindCommand.bindPipe(view)
            .onSuccess {
                showToastShort(R.string.msg_reminder_set)
                updateActionsUI()
            }

        // Bound to the controller rather than the view. On success it resends the details request
        // for the current summary, which completes the reload started in the details failure
        // handler.
        getBookListCommand.bindPipe(this@SummaryController)
            .onSuccess {
                summary
                    ?.let { getSummaryDetailsCommand.send(GetSummaryDetailsCommand(it.id)) }
            }
            .onFail { _, _ ->
                hideProgress()
                showToastShort(R.string.error)
            }

        // Both progress and success pass the entity to processData, which hides progress and
        // redraws.
        getSummaryDetailsCommand.bindPipe(view)
            .onProgress { command, _ -> processData(command.result, view) }
            .onSuccess { command -> processData(command.result, view) }
            .onFail { _, ex ->
                // the summary is not cached yet: reload the book list once and retry afterwards
                if (ex.cause is NullPointerException && !isBookListReloaded) {
                    // Set before sending, so a second failure of the same kind falls to the else
                    // branch.
                    isBookListReloaded = true
                    // The progress indicator is hidden by processData, by the book-list failure
                    // handler or by a failure after the reload.
                    showProgress()
                    getBookListCommand.send(GetBookListCommand(true))
                } else {
                    hideProgress()
                }
            }

        // The purchase listener does nothing; the client is only used to query existing purchases
        // in checkPurchases.
        billingClient = BillingClient.newBuilder(applicationContext!!)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()

        connectionBilling()

        // Initial load; every later redraw comes through the pipes bound above.
        summary?.let {
            getSummaryDetailsCommand.send(GetSummaryDetailsCommand(it.id))
        }
    }

    /**
     * Merges in-app and subscription purchases into a set of purchase-token and order-id pairs,
     * which drops duplicate pairs, and sends the set for a network subscription check. A null
     * purchase list is skipped. For example, one in-app and one subscription purchase with
     * different tokens give a set of two pairs.
     */
    private fun checkPurchases() {
        val resultInApp = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val inAppPurchases = resultInApp.purchasesList
        val resultSubs = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        val subsPurchases = resultSubs.purchasesList
        val purchases = mutableSetOf<Pair<String, String>>()
        inAppPurchases?.forEach {
            val purchaseToken = it.purchaseToken
            val orderId = it.orderId
            purchases.add(purchaseToken to orderId)
        }
        subsPurchases?.forEach {
            val purchaseToken = it.purchaseToken
            val orderId = it.orderId
            purchases.add(purchaseToken to orderId)
        }
        getSubscriptionStatusFromNetCommand.send(GetSubscriptionStatusFromNetCommand(purchases))
    }

    private fun connectionBilling() {
        // Called from onAttach and again whenever the service disconnects, so the connection is
        // retried at once, with no delay.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Purchases are queried whatever the setup result; a non-OK response code is also
                // shown to the user.
                checkPurchases()
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    showBillingError(billingResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                connectionBilling()
            }
        })
    }

    /**
     * Hides progress first, so the indicator clears even when the data below is discarded.
     */
    private fun processData(book: SummaryEntity, view: View) {
        hideProgress()
        // ignore data that belongs to another summary
        if (summary?.id != null && summary?.id != book.id) return
        summary = book
        processUiComponents(book, view)
        processSponsorBlock(book)
    }

    /**
     * Only runs when the entity has sponsor HTML, and only ever makes the card visible;
     * LinkMovementMethod makes links in the text clickable.
     */
    private fun processSponsorBlock(summaryEntity: SummaryEntity) {
        summaryEntity.sponsor?.let { sponsorHtmlString ->
            view!!.support_card.visibility = View.VISIBLE
            view!!.tv_support.movementMethod = LinkMovementMethod.getInstance()
            view!!.tv_support.setLinkTextColor(Color.BLUE)
            view!!.tv_support.text = Html.fromHtml(
                sponsorHtmlString
            )
        }
    }

    /**
     * Re-wires every listener and visibility rule on each call, because processData can run
     * several times for one load, on progress and then on success.
     */
    private fun processUiComponents(summaryEntity: SummaryEntity, view: View) = with(view) {
        btn_listen.setOnClickListener(this@SummaryController)
        btn_read.setOnClickListener(this@SummaryController)
        btn_back.setOnClickListener(this@SummaryController)
        btn_start_test.setOnClickListener(this@SummaryController)
        btn_action.setOnClickListener(this@SummaryController)
        fab1.setOnClickListener(this@SummaryController)
        fab2.setOnClickListener(this@SummaryController)
        fab3.setOnClickListener(this@SummaryController)
        btn_get_trial.setOnClickListener(this@SummaryController)
        btn_get_trial_test.setOnClickListener(this@SummaryController)

        // Without a subscription, the listen and read buttons keep whatever visibility they
        // already have.
        if (hasSubscription) {
            // Listening needs the AUDIO attribute id in the attributes; reading is hidden for
            // items tagged SOON.
            if (summaryEntity.attributes?.contains(ActionTagValue.AUDIO.id) == true) {
                btn_listen.visibility = View.VISIBLE
            } else {
                btn_listen.visibility = View.GONE
            }
            if (summaryEntity.attributes?.contains(ActionTagValue.SOON.id) == true) {
                btn_read.visibility = View.GONE
            } else {
                btn_read.visibility = View.VISIBLE
            }
            // When offline, each button stays only if its content is already downloaded; if
            // neither is downloaded, the offline notice appears.
            if (!networkIsConnected() && summaryEntity.status.isTextDownloaded.not()) {
                btn_read.visibility = View.GONE
            }
            if (!networkIsConnected() && summaryEntity.status.isAudioDownloaded.not()) {
                btn_listen.visibility = View.GONE
            }
            if (!networkIsConnected() && summaryEntity.status.isTextDownloaded.not()
                && summaryEntity.status.isAudioDownloaded.not()
            ) {
                text_offline.visibility = View.VISIBLE
            }
            // Text counts as consumed at 100 percent or when flagged read. The test button also
            // needs a non-empty question list and a network connection.
            val isTextConsumed = summaryEntity.status.progressReading == 100 || summaryEntity.status.isRead
            val isAudioConsumed = progressAudio(summaryEntity) == 1

            if ((isTextConsumed || isAudioConsumed) && summaryEntity.testing?.questions.orEmpty().isNotEmpty()
                && networkIsConnected()
            ) {
                btn_start_test.visibility = View.VISIBLE
            } else {
                btn_start_test.visibility = View.GONE
            }
        }

        summaryEntity.descriptionString?.let { description ->
            view.tv_description.text = Html.fromHtml(description)
        }
        text_author.text = summary?.authors
        text_book_title.text = summary?.title

        // Theme ids with no matching stored category map to null entries in the list given to the
        // chip adapter.
        val categories = preferences.getList("key_categories_2", BookCategoryEntity::class.java)
            .get()

        summaryEntity.themes
            ?.map { themeId -> categories.firstOrNull { it.id == themeId } }
            ?.let {
                // Tapping a chip pushes the library list for that category, with an action bar and
                // the category name as its title.
                ThemeChipAdapter(
                    it,
                    chip_view_themes,
                    Consumer { bookCategoryEntity ->
                        router.pushController(
                            RouterTransaction.with(
                                LibraryListController(
                                    bookCategoryEntity.id,
                                    title = bookCategoryEntity.name.orEmpty(),
                                    withActionBar = true
                                )
                            ).withFadeChangeHandler()
                        )
                    }
                )
                    .refreshFlexBox()
            }

        // Results come back through the getSummariesByIdCommand handlers bound in onAttach.
        summaryEntity.similarSummaries?.let { getSummariesByIdCommand.send(GetSummariesByIdCommand(it)) }

        updateActionsUI()

        val progress = summaryEntity.status!!.progressReading
        btn_read?.setProgress(progress)

        val audioProgress = progressAudio(summaryEntity)
        btn_listen.setProgress(audioProgress)

        Picasso.get()
            .load(summaryEntity.cover)
            .into(bg_image)

        // After the initial value set above, live changes to the stored track position keep
        // updating the listen button.
        observeAudioProgress(summaryEntity, this)
    }

    /**
     * Turns the stored track position into a percentage of durationMs. For example, 90000 out of
     * 180000 gives 50, and an entity without audio gives 0. skip(1) drops the first emission,
     * which progressAudio already covered; distinctUntilChanged avoids redrawing the same value.
     */
    private fun observeAudioProgress(summaryEntity: SummaryEntity, view: View) {
        preferences.getLong("key_current_track_progress${summaryEntity.id}")
            .asObservable()
            .skip(1)
            .bindToLifecycle(view)
            .map { it.toDouble() }
            .map {
                summaryEntity.audio?.let { audio -> ((it / audio.durationMs) * 100).toInt() } ?: 0
            }
            .distinctUntilChanged()
            .subscribe(
                {
                    view.btn_listen.setProgress(it)
                },
                {
                    it.printStackTrace()
                }
            )
    }

    /**
     * Uses only the summary field and preferences, so any pipe handler can call it; it can show
     * the test button but never hides it.
     */
    private fun updateActionsUI() {
        val isRead = summary?.status?.isRead == true
        // For example: read, subscribed and with at least one question, so the test button shows.
        if (isRead && hasSubscription && !summary?.testing?.questions.isNullOrEmpty()) {
            view?.btn_start_test?.visibility = View.VISIBLE
        }
        val icCheck = if (isRead) R.drawable.ic_action_check_checked else R.drawable.ic_action_check
        view?.fab2?.setImageResource(icCheck)

        val isFavorite = summary?.status?.isFavorite == true
        val icFavorite = if (isFavorite) R.drawable.ic_action_star_checked else R.drawable.ic_action_star
        view?.fab3?.setImageResource(icFavorite)

        // The reminder flag is stored per summary under the prefix key followed by the id; only a
        // stored true shows the checked bell.
        val isReminderSet = preferences.getBoolean(
            "key_reminder_id_prefix" + summary?.id
        ).get() == true
        val icReminder = if (isReminderSet) R.drawable.ic_action_bell_checked else R.drawable.ic_action_bell
        view?.fab1?.setImageResource(icReminder)
    }

    /**
     * The helper reads isFABOpen after it has been flipped, so opening moves fab1, fab2 and fab3
     * to growing offsets and closing returns all three to 0.
     */
    private fun toggleFabMenu() {
        fun setAnimate(fab: FloatingActionButton, offset: Float) {
            view?.let {
                fab.animate().translationY(if (isFABOpen) offset else 0f)
            }
        }

        view?.let {
            isFABOpen = isFABOpen.not()
            setAnimate(it.fab1, it.resources.getDimension(R.dimen.standard_55))
            setAnimate(it.fab2, it.resources.getDimension(R.dimen.standard_105))
            setAnimate(it.fab3, it.resources.getDimension(R.dimen.standard_155))
        }
    }

    /**
     * Ids not listed below are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> router.popCurrentController()
            R.id.btn_read -> consumePaidContent(ContentType.EPUB)
            R.id.btn_listen -> consumePaidContent(ContentType.AUDIO)
            R.id.btn_start_test -> {

                if (networkIsConnected()) {
                    summary?.testing?.let {
                        // Gives the test entity the summary id before pushing the test screen, and
                        // keeps the test's own id when summary is null.
                        it.id = summary?.id ?: it.id
                        router.pushController(
                            RouterTransaction.with(TestParentController(it)).withFadeChangeHandler()
                        )
                    }
                } else {
                    showToastLong(R.string.error_function_requires_connection_ethernet)
                }
            }
            R.id.btn_action -> toggleFabMenu()
            // Sends the inverse of the current flag; the redraw happens in the pipe handlers bound
            // in onAttach.
            R.id.fab2 -> summary?.let {
                setReadCommand.send(
                    SetReadCommand(
                        bookIds = arrayListOf(it.id),
                        isRead = it.isRead.not()
                    )
                )
            }
            R.id.fab3 -> summary?.let {
                setFavoriteCommand.send(SetFavoriteCommand(it, it.isFavorite.not()))
            }
            R.id.btn_get_trial -> {
                openTrialFragment()
            }
            R.id.btn_get_trial_test -> {
                openTrialFragment()
            }
            R.id.fab1 -> showRemindDialog()
        }
    }

    /**
     * B2B users get a payment dialog built from stored user data. Everyone else gets the tariff
     * screen, with the fade transition only when no trial is offered.
     */
    private fun openTrialFragment() {
        if (isB2B()) {
            val userData: UserDataEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
            showB2BPaymentDialog(userData)
        } else {
            if (hasTrialOption()) {
                router.pushController(RouterTransaction.with(TariffController()))
            } else {
                router.pushController(RouterTransaction.with(TariffController()).withFadeChangeHandler())
            }
        }
    }

    private fun showRemindDialog() {
        DialogController.Builder()
            .setTitle(R.string.dialog_remind_title)
            .setSingleListItems(getStringArray(R.array.dialog_remind_list))
            .setOkButtonTitle(getString(R.string.text_button_accept)!!)
            .build()
            .apply {
                setDialogResultCallback { isOkClick, dialog ->
                    if (isOkClick) {
                        dialog.selectedItem?.let {
                            summary?.let { entity ->
                                remindCommand.send(RemindCommand(entity, RemindPeriod.values()[it]))
                                showToastShort(R.string.message_reminder_is_set)
                            }
                        }
                    }
                }
            }
            .let(::showDialog)
    }

    /**
     * Text opens ReaderActivity with the whole entity as the extra; audio pushes the player, which
     * needs summary to be non-null.
     */
    private fun consumePaidContent(type: ContentType) {
        when (type) {
            ContentType.EPUB -> {

                val intent = Intent(applicationContext, ReaderActivity::class.java)

                intent.putExtra(
                    "key_book_source_path",
                    summary
                )

                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            ContentType.AUDIO -> router.pushController(
                RouterTransaction.with(
                    PlayerController(summary!!)
                ).withFadeChangeHandler()
            )
        }
    }

    private fun isB2B(): Boolean {
        val userData: UserDataEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
        return userData.type == UserDataEntity.Type.B2B
    }

    /**
     * Debug builds always offer a trial; in other builds, only users with no current subscription
     * who never had a trial get one.
     */
    private fun hasTrialOption(): Boolean {
        val debugMode = BuildConfig.BUILD_TYPE == "debug"
        val subscription: SubscriptionEntity = preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).get()
        return (!subscription.hasSubscription() &&
            !subscription.hadTrial) ||
            debugMode
    }

    /**
     * An empty result hides the section. Otherwise every call installs a new adapter, but the
     * spacing decoration is added only once: the count check keeps repeated progress and success
     * calls from stacking the spacing.
     */
    private fun setupRecommendedListView(
        recyclerView: RecyclerView,
        summaries: List<SummaryEntity>
    ) {
        if (summaries.isEmpty()) {
            view?.list_another?.visibility = View.GONE
            view?.tv_another_title?.visibility = View.GONE
        } else {
            view?.list_another?.visibility = View.VISIBLE
            view?.tv_another_title?.visibility = View.VISIBLE
            recyclerView.setHasFixedSize(true)

            recyclerView.adapter  =
                SummaryListAdapter(
                    summaries,
                    Consumer { pushToSummary(it) }
                )

            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        recyclerView.resources.getDimensionPixelOffset(R.dimen.divider_vertical_space)
                    )
                )
            }
        }
    }

    /**
     * A recommendation pushes a fresh instance of this controller, so detail screens stack on the
     * back stack.
     */
    private fun pushToSummary(summaryEntity: SummaryEntity) {
        router.pushController(
            RouterTransaction.with(
                SummaryController(summaryEntity)
            ).withFadeChangeHandler()
        )
    }

    /**
     * On entering, when an action bar exists, the screen disables the drawer, hides the action bar
     * and turns the status bar black. On exiting, it hides any running progress indicator.
     */
    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            actionBar?.let { actionBar ->
                setDrawerEnabled(false)
                actionBar.hide()
                setStatusBarColorRes(R.color.black)
            }
        }
        if (changeType == ControllerChangeType.PUSH_EXIT || changeType == ControllerChangeType.POP_EXIT) {
            hideProgress()
        }
    }

    /**
     * The title is empty because the action bar is hidden while this screen is entered.
     */
    override fun getTitle(): String {
        return ""
    }
}
