/*
 * Shared helpers for the app: screen transitions on Conductor router transactions, Rx consumers
 * that switch progress indicators from janet ActionState updates, AutoDispose binding of Rx
 * streams to a controller's lifecycle, and values derived from model entities such as subscription
 * end, audio progress, test score and file names. Subscription checks parse endDate with
 * ThreeTen's ZonedDateTime and compare it with the current clock. The cached-status merge gives
 * each summary the stored SummaryStatusEntity with its id, or a new one for that id. Request
 * helpers add a bearer token from RxPreferences and device data from android.os.Build. The
 * @JvmName wrappers near the end only delegate to these helpers; the two lazy values are the only
 * state the file keeps.
 */
package ru.evvelio.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.autodispose.ControllerScopeProvider
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.folioreader.Config
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.leakcanary.RefWatcher
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy

import io.janet.ActionState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Request

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

import ru.evvelio.EvvelioApplication
import ru.evvelio.di.components.AppComponent
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.BookEntity
import ru.evvelio.service.model.ReaderConfig
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.SubscriptionEntityOld
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.SummaryStatusEntity
import ru.evvelio.service.model.TestingEntity
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.model.UserProgressDataEntity
import ru.evvelio.service.model.request.BaseRequestEntity
import ru.evvelio.service.model.request.ExtendDataRequestEntity
import ru.evvelio.service.model.response.BaseResponseEntity
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.model.response.ProgressResponseStatusEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.HorizontalChangeHandlerReverse
import ru.evvelio.ui.controllers.base.BaseController

/**
 * Compares the calling thread's Looper with the main Looper; a thread that never prepared a Looper
 * gets null from myLooper, so the result is false. The Activity receiver plays no part in the
 * check.
 */
fun Activity.isMainThread() = Looper.myLooper() == Looper.getMainLooper()

/**
 * The cast fails unless the application class is EvvelioApplication.
 */
fun Context.getComponent(): AppComponent =
        (applicationContext as EvvelioApplication).component

/**
 * Same cast as getComponent, returning the RefWatcher the application holds.
 */
fun Context.getRefWatcher(): RefWatcher =
        (applicationContext as EvvelioApplication).refWatcher

/**
 * Sets a 400 ms fade for both push and pop and returns the same transaction, so the call can be
 * chained.
 */
fun RouterTransaction.withFadeChangeHandler(): RouterTransaction {
    val duration = 400L
    popChangeHandler(FadeChangeHandler(duration))
    pushChangeHandler(FadeChangeHandler(duration))
    return this
}

/**
 * Each direction gets its own HorizontalChangeHandler instance; the same transaction is returned
 * for chaining.
 */
fun RouterTransaction.withHorizontalChangeHandler(): RouterTransaction {
    pushChangeHandler(HorizontalChangeHandler())
    popChangeHandler(HorizontalChangeHandler())
    return this
}

/**
 * Same pattern as the horizontal form, with HorizontalChangeHandlerReverse for both directions.
 */
fun RouterTransaction.withHorizontalChangeHandlerReverse(): RouterTransaction {
    popChangeHandler(HorizontalChangeHandlerReverse())
    pushChangeHandler(HorizontalChangeHandlerReverse())
    return this
}

/**
 * START shows the controller's progress, while SUCCESS and FAIL both hide it, so a failed action
 * also clears the indicator; any other status leaves it as it is.
 */
fun <A> BaseController.consumeProgress(): Consumer<ActionState<A>> {
    return Consumer { state ->
        when (state.status) {
            ActionState.Status.START ->
                showProgress()
            ActionState.Status.SUCCESS ->
                hideProgress()
            ActionState.Status.FAIL ->
                hideProgress()
            else -> return@Consumer
        }
    }
}

/**
 * Same mapping as consumeProgress, but it drives the given SwipeRefreshLayout through the
 * controller's swipe helpers.
 */
fun <A> BaseController.consumeSwipeProgress(swipeRefreshLayout: SwipeRefreshLayout): Consumer<ActionState<A>> {
    return Consumer { state ->
        when (state.status) {
            ActionState.Status.START ->
                showSwipeProgress(swipeRefreshLayout)
            ActionState.Status.SUCCESS ->
                hideSwipeProgress(swipeRefreshLayout)
            ActionState.Status.FAIL ->
                hideSwipeProgress(swipeRefreshLayout)
            else -> return@Consumer
        }
    }
}

/**
 * Check if user allowed to buy new subscription.
 */
fun SubscriptionEntity.isAllowedToBuySubscription(): Boolean {
    // An active recurrent plan returns false; no active plan, or an active non-recurrent one,
    // returns true.
    return !hasSubscription() || !isRecurrent
}

/**
 * Check if user has an active subscription.
 */
fun SubscriptionEntity.hasSubscription(): Boolean {
    // The local copy lets the compiler smart-cast the property to non-null in the check below.
    val endDate = endDate
    // && binds tighter than ||, so hookSubscription alone makes the result true even with no end
    // date; otherwise a non-empty endDate later than now is needed.
    return endDate?.isNotEmpty() == true && ZonedDateTime
            .parse(endDate)
            .isAfter(ZonedDateTime.now())
            || hookSubscription
}

/**
 * Days left until end of subscription.
 */
fun SubscriptionEntity.daysToEnd() =
        if (endDate == null) 0
        else ChronoUnit.DAYS
                .between(ZonedDateTime.now(),
                        ZonedDateTime.parse(endDate)).toInt()

/**
 * Seconds between the current time of day and the subscription end time of day.
 */
fun SubscriptionEntity.secondsToEnd() =
        if (endDate == null) 0L
        else ChronoUnit.SECONDS
                .between(ZonedDateTime.now().toLocalTime(),
                        ZonedDateTime.parse(endDate).toLocalTime())

/**
 * Subscription end time.
 */
fun SubscriptionEntity.endTime() =
        if (endDate == null) "00:00"
        else ZonedDateTime.parse(endDate).toLocalTime().toString()

/**
 * True when the book's filters contain the id of the FREE action tag.
 */
fun BookEntity.isFree(): Boolean {
    return filters.contains(ActionTagValue.FREE.id)
}

/**
 * Check if user still has free trial days.
 */
fun RxPreferences.hasTrial(): Boolean {
    // KEY_TRIAL_USER holds a millisecond timestamp; both it and the current time are truncated to
    // whole days since the epoch before they are compared.
    val left = TimeUnit.MILLISECONDS.toDays(this.getLong(RxPreferences.KEY_TRIAL_USER).get())
    val today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
    // The stored day must be strictly after today: a stored value falling tomorrow gives 1 > 0,
    // true; one falling today gives 0, false.
    return (left - today) > 0
}

/**
 * Search first action tag it meets, in priority order.
 */
fun SummaryEntity.getActionTag(): ActionTagValue? {
    // Checks run in a fixed order, so a summary tagged both FIRST and FREE gets FIRST; null
    // attributes, or none matching, give null.
    attributes?.apply {
        if (contains(ActionTagValue.SOON.id)) return ActionTagValue.SOON
        if (contains(ActionTagValue.FIRST.id)) return ActionTagValue.FIRST
        if (contains(ActionTagValue.APPROVED.id)) return ActionTagValue.APPROVED
        if (contains(ActionTagValue.FREE.id)) return ActionTagValue.FREE
    }
    return null
}

/**
 * Add extension for known file types.
 */
fun SummaryEntity.getFileName(fileType: FileUtil.FileType): String {
    // The name is the id plus the enum constant name, e.g. id 42 gives 42_EPUB.epub or
    // 42_AUDIO.mp3; other file types get no extension.
    var fileName = "${this.id}_${fileType.name}"
    when (fileType) {
        FileUtil.FileType.EPUB -> {
            fileName += ".epub"
        }
        FileUtil.FileType.AUDIO -> {
            fileName += ".mp3"
        }
        else -> {
        }
    }
    return fileName
}

/**
 * The cover path is built from the summary id and passed through serverUrl, so it follows the
 * evvelio.server override.
 */
fun SummaryEntity.getCoverUrl() = serverUrl("https://cdn.summaries.example/uploads/summaries/cover-mobile/$id/cover.jpg")

/**
 * Audio progress in percent; an unknown duration is taken as 12 minutes.
 */
fun SummaryEntity.progressAudio(): Int {
    // A summary with no audio gives 0.
    return audio?.let {
        // The 12-minute default is written back into the audio entity, so it stays on that object
        // after this call.
        if (it.durationMs == 0L) it.durationMs = TimeUnit.MINUTES.toMillis(12)
        // E.g. 90,000 ms heard of 720,000 gives 12.5, which is truncated to 12.
        val percent = (status.progressAudioMs.toDouble() / it.durationMs.toDouble() * 100).toInt()
        // Without this, a few seconds of listening would show 0%, so any positive progress below
        // 1% is reported as 1.
        if (percent == 0 && status.progressAudioMs > 0) 1 else percent
    } ?: 0
}

/**
 * The user's numeric id, as text, serves as the directory name.
 */
fun UserDataEntity.getDirectoryName() = this.id.toString()

/**
 * With the Java system property evvelio.server set (e.g. http://127.0.0.1:8089), the address of
 * the same path on that server, which replaces the scheme and host of url; unset, url itself.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("evvelio.server") ?: return url
    return server.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
}

/**
 * Built on first use and then reused, so serverUrl reads the property only once for this list;
 * later changes to the property do not reach it.
 */
private val mockImageArray by lazy {
    listOf("https://www.summaries.example/assets/images/small_cover/415_grit_small.jpg",
            "https://www.summaries.example/assets/images/small_cover/happy_company_small.jpg",
            "https://www.summaries.example/assets/images/small_cover/Barking_Up_The_Wrong_Tree_small.jpg",
            "https://www.summaries.example/assets/images/small_cover/410_high_performance_habits_small.jpg",
            "https://www.summaries.example/assets/images/small_cover/The-Miracle-Morning-site.jpg",
            "https://www.summaries.example/assets/images/small_cover/blokchein-sait.jpg",
            "https://www.summaries.example/assets/images/small_cover/Tiredness_Cure-sait.jpg",
            "https://www.summaries.example/assets/images/small_cover/fluent-in-3-months-sait.jpg").map { serverUrl(it) }
}

@JvmName("mockImages") fun getMockImageArray() = mockImageArray

fun SummaryEntity.getCover() = getCoverUrl()

/**
 * Formats with the default locale, so the decimal separator may be a comma: 3.14159f.format(2)
 * gives 3.14 or 3,14.
 */
fun Float.format(digits: Int) = java.lang.String.format("%.${digits}f", this)

/**
 * A book is featured-only when it has neither an epub nor an audio source; TextUtils.isEmpty
 * treats null and empty alike.
 */
fun BookEntity.isFeaturedOnly(): Boolean {
    return TextUtils.isEmpty(epub) && TextUtils.isEmpty(audio)
}

/**
 * For summaries the rule differs: featured-only means tagged SOON, and null attributes give false.
 */
fun SummaryEntity.isFeaturedOnly(): Boolean {
    return attributes?.contains(ActionTagValue.SOON.id) ?: false
}

/**
 * Only the first click in each 500 ms window passes, which absorbs double taps.
 */
fun View.clicks(): Observable<Any> = RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS)

/**
 * AutoDispose disposes subscriptions made through the returned proxy at the matching lifecycle end
 * event that ControllerScopeProvider reports for the controller; the Observable and Flowable forms
 * below work the same way.
 */
fun <T> Single<T>.bind(controller: Controller): SingleSubscribeProxy<T> {
    return this.`as`<SingleSubscribeProxy<T>>(AutoDispose.autoDisposable(ControllerScopeProvider.from(controller)))
}

fun <T> Observable<T>.bind(controller: Controller): ObservableSubscribeProxy<T> {
    return this.`as`<ObservableSubscribeProxy<T>>(AutoDispose.autoDisposable(ControllerScopeProvider.from(controller)))
}

fun <T> Flowable<T>.bind(controller: Controller): FlowableSubscribeProxy<T> {
    return this.`as`<FlowableSubscribeProxy<T>>(AutoDispose.autoDisposable(ControllerScopeProvider.from(controller)))
}

/**
 * One shared combiner, created lazily, that sets the summary's status to the list entry with the
 * same id, or to a new SummaryStatusEntity for that id when none matches; it changes and returns
 * the same summary object.
 */
private val biFunction by lazy {
    return@lazy BiFunction<SummaryEntity, List<SummaryStatusEntity>, SummaryEntity> { summary, listStatus ->
        summary.apply {
            status = listStatus.firstOrNull {
                it.id == summary.id
            } ?: SummaryStatusEntity(summary.id)
        }
        return@BiFunction summary
    }
}

@JvmName("statusBiFunction") fun getBiFunction() = biFunction

fun SummaryDao.syncByIdCachedStatusSingle() =
        SingleTransformer<SummaryEntity, SummaryEntity> {
            // Waits for both the summary and the DAO's full status list, then merges them with the
            // shared combiner.
            it.zipWith(getAllStatus(), getBiFunction())
        }

/**
 * Flattens the list, queries every status once per summary, and sets each summary's status as the
 * combiner does before collecting back into one list. flatMap merges the inner streams, so the
 * list follows the order in which those queries emit. An empty input gives an empty list.
 */
fun SummaryDao.syncCachedStatusSingle() =
        SingleTransformer<List<SummaryEntity>, List<SummaryEntity>> { upstream ->
            upstream
                    .toFlowable()
                    .flatMapIterable { it }
                    .flatMap { summary ->
                        this.getAllStatus().toFlowable().map { listStatus ->
                            summary.apply {
                                status = listStatus.firstOrNull {
                                    it.id == this.id
                                } ?: SummaryStatusEntity(this.id)
                            }
                        }
                    }
                    .toList()
        }

fun Request.Builder.addAuthHeader(preferences: RxPreferences): Request.Builder {
    val token = preferences.getString(RxPreferences.KEY_API_TOKEN).get()
    // With an empty stored token, the builder is returned without the header.
    if (token.isNotEmpty()) this.addHeader("Authorization", "Bearer " + token)
    return this
}

/**
 * Score out of 100 with equal weight per question: 100 divided by the question count. A question
 * scores only if the first answer marked chosen is correct. The sum is rounded up, so 2 of 3
 * correct gives 66.67, returned as 67. Null or empty questions give 0.
 */
fun TestingEntity.getResult(): Int {
    val amount = 100.0
    val questionWeight = amount / (questions?.size ?: 1)
    var userPoints = 0.0
    questions?.forEach { question ->
        val chosen = question.answers?.firstOrNull { it.isChousen }
        if (chosen != null && chosen.isCorrect) userPoints += questionWeight
    }
    return Math.ceil(userPoints).toInt()
}

/**
 * Copies the server's per-key maps into a new entity, epub into readingProgress, audio into
 * audioProgress and tests into testProgress, skipping null values. Favourites and completed lists
 * become mutable copies. A null source leaves the entity's own default.
 */
fun ProgressResponseStatusEntity.convertTo(): UserProgressDataEntity {
    val userProgressData = UserProgressDataEntity()

    progressEpub?.forEach {
        progressEpub!![it.key]?.let { percent ->
            userProgressData.readingProgress[it.key] = percent
        }
    }

    progressAudio?.forEach {
        progressAudio!![it.key]?.let { percent ->
            userProgressData.audioProgress[it.key] = percent
        }
    }

    tests?.forEach {
        tests!![it.key]?.let { percent ->
            userProgressData.testProgress[it.key] = percent
        }
    }

    tests?.forEach {
        tests!![it.key]?.let { percent ->
            userProgressData.testProgress[it.key] = percent
        }
    }

    favourites?.let { favourites ->
        userProgressData.favourite = favourites.toMutableList()
    }

    complete?.let { complete ->
        userProgressData.read = complete.toMutableList()
    }

    return userProgressData
}

/**
 * Status bar height in pixels, or 0 when the platform defines no such dimen.
 */
val Resources.statusBarHeight: Int get() = getAttributeDimenValue("status_bar_height")

fun Resources.getAttributeDimenValue(name: String): Int {
    // getIdentifier returns 0 when no dimen of that name exists in the android package, and that
    // case falls through to 0.
    val resourceId = getIdentifier(name, "dimen", "android")
    if (resourceId > 0) {
        return getDimensionPixelSize(resourceId)
    }
    return 0
}

fun SubscriptionEntityOld.getEndDateFormated(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // end holds epoch seconds as text; an empty or non-numeric value becomes epoch 0, and the
    // result is formatted in the default time zone.
    val millis = if (!TextUtils.isEmpty(end) && TextUtils.isDigitsOnly(end)) TimeUnit.SECONDS.toMillis(end.toLong()) else 0L
    return simpleDateFormat.format(Date(millis))
}

/**
 * Direction is mapped by ordinal, so both enums must list their constants in the same order.
 */
fun ReaderConfig.convertToLegacyConfig(): Config {
    return Config().apply {
        this.direction = Config.Direction.values()[this@convertToLegacyConfig.direction.ordinal]
        font = this@convertToLegacyConfig.font
        fontSize = this@convertToLegacyConfig.fontSize
        nightMode = this@convertToLegacyConfig.nightMode
    }
}

/**
 * Client data attached to requests: the SDK level, the device name and constant strings.
 */
fun BaseRequestEntity.getLogData() = ExtendDataRequestEntity(
        "API V ${android.os.Build.VERSION.SDK_INT}",
        getDeviceName(),
        "v2.1.5_182",
        "android",
        "2.1"
)

/**
 * Same values as getLogData, keyed as form fields under extend_data[...].
 */
fun getDeviceInfoMap() = mapOf(
        "extend_data[app_version]" to "API V ${android.os.Build.VERSION.SDK_INT}",
        "extend_data[hardware]" to getDeviceName(),
        "extend_data[os]" to "2.1",
        "extend_data[api_version]" to "v2.1.5_182",
        "extend_data[channel]" to "android"
)

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The maker is not repeated when the model already starts with it, ignoring case: maker "abc"
    // with model "X1" gives "Abc X1", while model "abc Z" gives "Abc Z".
    if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
        return capitalize(model)
    } else {
        return capitalize(manufacturer) + " " + model
    }
}

private fun capitalize(s: String?): String {
    // Null or empty input gives an empty string; otherwise only the first character is
    // upper-cased.
    if (s == null || s.isEmpty()) {
        return ""
    }
    val first = s[0]
    return if (first.isUpperCase()) {
        s
    } else {
        first.uppercaseChar().toString() + s.substring(1)
    }
}

fun BaseResponseEntity<*>.isSuccess(): Boolean {
    // Success needs no errors and a null warnings value; any non-null warnings, even empty, counts
    // as failure.
    return !hasErrors() && warnings == null
}

fun BaseResponseEntity<*>.hasErrors(): Boolean {
    // Null and empty errors both mean no errors.
    return errors?.let { it.isNotEmpty() } ?: false
}

fun BaseResponseEntity<*>.getErrorMessage(): String {
    // When there are no errors, or the first has no message, a fixed user-facing fallback message
    // is returned.
    return errors?.firstOrNull()?.message ?: "Произошла неизвестная ошибка, попробуйте позже"
}

fun instantUpdateSubscription(preferences: RxPreferences) {
    // The stored object must be a SubscriptionEntity or the cast fails. Once the hook is set and
    // written back, hasSubscription returns true for the stored entity whatever its end date.
    val entity = preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).get() as SubscriptionEntity
    entity.hookSubscription = true
    preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).set(entity)
}

fun ErrorMessageEntity.getDetailsByCode(): String {
    // The result is stored in details as well as returned; codes not in the table give "general".
    details = when(code) {
        2001 -> "email"
        2002 -> "email"
        2003 -> "password"
        2004 -> "email"
        2005 -> "vk"
        2006 -> "fb"
        2007 -> "gmail"
        2008 -> "vk"
        2009 -> "fb"
        2010 -> "email"
        2011 -> "password"
        2012 -> "password"
        2013 -> "password"
        2014 -> "email"
        2015 -> "name"
        2016 -> "general"
        2017 -> "general"
        2018 -> "general"
        2019 -> "general"
        2020 -> "general"
        2021 -> "general"
        2022 -> "general"
        2023 -> "general"
        2024 -> "general"
        2025 -> "general"
        2026 -> "general"
        2027 -> "general"
        else -> "general"
    }
    return details ?: "general"
}

// The call forms the service code uses for the helpers above: the receiver as the first argument,
// and isSuccess / errorMessage as properties.
@JvmName("componentOf") fun getComponent(context: Context) = context.getComponent()
@JvmName("isSuccessOf") fun isSuccess(response: BaseResponseEntity<*>) = response.isSuccess()
@JvmName("errorMessageOf") fun getErrorMessage(response: BaseResponseEntity<*>) = response.getErrorMessage()
/**
 * Without the JvmName, this getter's JVM signature would clash with the isSuccess extension
 * function; the errorMessage property below avoids the same clash.
 */
val BaseResponseEntity<*>.isSuccess: Boolean @JvmName("isSuccessful") get() = isSuccess()
val BaseResponseEntity<*>.errorMessage: String @JvmName("errorMessageProperty") get() = getErrorMessage()
@JvmName("syncCachedStatusOf") fun syncCachedStatusSingle(summaryDao: SummaryDao) = summaryDao.syncCachedStatusSingle()
@JvmName("syncByIdCachedStatusOf") fun syncByIdCachedStatusSingle(summaryDao: SummaryDao) = summaryDao.syncByIdCachedStatusSingle()
@JvmName("fileNameOf") fun getFileName(summary: SummaryEntity, fileType: FileUtil.FileType) = summary.getFileName(fileType)
@JvmName("progressAudioOf") fun progressAudio(summary: SummaryEntity) = summary.progressAudio()
@JvmName("hasSubscriptionOf") fun hasSubscription(subscription: SubscriptionEntity) = subscription.hasSubscription()
@JvmName("directoryNameOf") fun getDirectoryName(userData: UserDataEntity) = userData.getDirectoryName()

// The call forms the screens use for the helpers above.
val Context.component: AppComponent @JvmName("componentProperty") get() = getComponent()
val SummaryEntity.cover: String @JvmName("coverProperty") get() = getCover()
val SummaryEntity.isFeaturedOnly: Boolean @JvmName("featuredOnlyProperty") get() = isFeaturedOnly()
@JvmName("featuredOnlyOf") fun isFeaturedOnly(summary: SummaryEntity) = summary.isFeaturedOnly()
@JvmName("coverOf") fun getCover(summary: SummaryEntity) = summary.getCover()
@JvmName("resultOf") fun getResult(testingEntity: TestingEntity) = testingEntity.getResult()
@JvmName("daysToEndOf") fun daysToEnd(subscription: SubscriptionEntity) = subscription.daysToEnd()
@JvmName("statusBarHeightOf") fun getStatusBarHeight(resources: Resources) = resources.statusBarHeight
@JvmName("consumeProgressOf") fun <A> consumeProgress(controller: BaseController) = controller.consumeProgress<A>()
@JvmName("fadeChangeHandlerOf") fun withFadeChangeHandler(transaction: RouterTransaction) = transaction.withFadeChangeHandler()
/**
 * The call inside resolves to the top-level function, passing this preferences object.
 */
@JvmName("updateSubscriptionNow") fun RxPreferences.instantUpdateSubscription() = instantUpdateSubscription(this)

/**
 * A watcher that does nothing, for watchers that override only the callbacks they need by
 * delegating the rest to it.
 */
fun getEmptyTextWatcher(): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

/**
 * The form in which the offline sign-in keeps a password: "salt:hash", the hash being PBKDF2 of
 * the password with that salt. Given a stored value's salt, the same password gives the same value.
 */
fun passwordHash(password: String, salt: String = java.util.UUID.randomUUID().toString()): String {
    // The salt defaults to a random UUID string, so a call without a salt gives a new value each
    // time; PBKDF2 runs 10,000 iterations for a 256-bit result, and the salt's bytes use the
    // platform default charset.
    val spec = javax.crypto.spec.PBEKeySpec(password.toCharArray(), salt.toByteArray(), 10000, 256)
    val hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    // The salt is kept in clear before the colon, so a check can split it off and recompute the
    // hash; NO_WRAP keeps the Base64 on one line.
    return salt + ":" + android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP)
}
