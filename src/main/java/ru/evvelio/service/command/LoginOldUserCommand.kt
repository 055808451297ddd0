/*
 * Signs in a user whose profile is kept in local preferences, sending their locally stored
 * progress to the server, and then switches the app to the server account. run gathers every book
 * with its status and progress from BooksDao and packs it with the old subscription and profile
 * into one signInOldUser request. A successful reply clears the local profile, copies the reader
 * settings and saves the account through onRequestSuccess. After that, attributes, the book list
 * and user progress are fetched one after another, and the callback gets the result of
 * calculateSizeFiles.
 */
package ru.evvelio.service.command

import android.content.Context
import android.util.Patterns
import com.folioreader.util.AppUtil
import com.folioreader.view.DirectionalViewpager
import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.BooksDao
import ru.evvelio.service.model.BookEntity
import ru.evvelio.service.model.BookStatusEntity
import ru.evvelio.service.model.SubscriptionEntityOld
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.model.request.SignInOldUserRequestEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.service.util.RxPreferences.Companion.KEY_READER_CONFIG
import ru.evvelio.service.util.RxPreferences.Companion.KEY_SUBSCRIPTION_INFO_OLD
import ru.evvelio.service.util.RxPreferences.Companion.KEY_USER_INFO
import ru.evvelio.util.getEndDateFormated
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.hasTrial
import ru.evvelio.util.isSuccess

/**
 * A Janet command whose injected fields must be filled before run is called, since every one of
 * them is lateinit.
 */
@CommandAction
class LoginOldUserCommand : AuthCommand<Boolean>() {

    @Inject lateinit var userApiService: UserApiService
    @Inject lateinit var context: Context
    @Inject lateinit var preferences: RxPreferences
    @Inject lateinit var booksDao: BooksDao

    @Inject lateinit var getAttributesCommand: ActionPipe<GetAttributesCommand>
    @Inject lateinit var getBookListCommand: ActionPipe<GetBookListCommand>
    @Inject lateinit var progressCommand: ActionPipe<GetUserProgressCommand>

    /**
     * Holds the running chain so cancel can stop it; it stays null when run ends early on an empty
     * email.
     */
    private var disposable: Disposable? = null

    override fun run(callback: Command.CommandCallback<Boolean>) {

        val userInfo = preferences.getObject(KEY_USER_INFO).get()
        val email = userInfo.email
        // With no stored email there is nothing to migrate, so the command succeeds at once
        // without any network or database call.
        if (email.isNullOrEmpty()) callback.onSuccess(true)
        else disposable = booksDao.getAll().toFlowable()
                .flatMapIterable { it }
                .flatMap { book ->
                    booksDao.getStatusById(book.id).toFlowable()
                            .defaultIfEmpty(BookStatusEntity(book.id))
                            .onErrorReturn { BookStatusEntity(book.id) }
                            .map {
                                // A missing or failing status lookup still yields a book, carrying
                                // a default status built from its id, so one bad row doesn't drop
                                // that book.
                                book.setStatus(it)
                                book
                            }
                }
                .toList()
                .flatMap { books: MutableList<BookEntity> ->

                    val oldSubInfo = preferences.getObject(KEY_SUBSCRIPTION_INFO_OLD).get() as SubscriptionEntityOld

                    // Only nonzero progress is sent: books 7 at 40 and 8 at 0 give {7=40}; with
                    // toMap a repeated id keeps its last value.
                    val listenIdsProgresses = books
                            .filter { it.listenProgress != 0 }
                            .map { it.id to it.listenProgress }
                            .toMap()
                    val readIdsProgresses = books
                            .filter { it.readProgress != 0 }
                            .map { it.id to it.readProgress }
                            .toMap()
                    // Test results come from the stored profile, not the books, and a repeated
                    // testId keeps its last result.
                    val testResults = userInfo.booksTests
                            .map { it.testId to it.result }
                            .toMap()
                    val read = books.filter { it.isRead }.map { it.id }
                    val favorites = books.filter { it.isFavorite }.map { it.id }

                    // Result is not used by the request
                    Patterns.EMAIL_ADDRESS.matcher(email).matches()

                    // The request carries a fixed type plus all progress maps and lists built
                    // above.
                    userApiService.signInOldUser(SignInOldUserRequestEntity(
                            email = email,
                            subscriptionEndAt = oldSubInfo.getEndDateFormated(),
                            isTrial = preferences.hasTrial(),
                            fullName = userInfo.fullName,
                            type = "b2c",
                            audioProgress = listenIdsProgresses,
                            readingProgress = readIdsProgresses,
                            testProgress = testResults,
                            favoritesProgress = favorites,
                            completeProgress = read
                    ))
                }
                .map { apiResult ->
                    if (isSuccess(apiResult)) apiResult.data
                    else throw ApiErrorException(getErrorMessage(apiResult))
                }
                .doOnSuccess { preferences.getObject(KEY_USER_INFO).delete() }
                .doOnSuccess { migrateReaderConfig() }
                .doOnSuccess { userDataEntity: UserDataEntity? ->
                    userDataEntity?.let { onRequestSuccess(context, preferences, it) }
                }
                .flatMap { getAttributesCommand.createObservableResult(GetAttributesCommand(force = true)) }
                .flatMap { getBookListCommand.createObservableResult(GetBookListCommand(force = true)) }
                .flatMap { progressCommand.createObservableResult(GetUserProgressCommand()).map { true } }
                .map { calculateSizeFiles(preferences, context) }
                .subscribe(
                        { callback.onSuccess(it) },
                        {
                            // Any failure anywhere in the chain, including an unsuccessful API
                            // result, is printed and still reported as true, so callers never get
                            // an error from this command.
                            it.printStackTrace()
                            callback.onSuccess(true)
                        }
                )
    }

    /**
     * Copies the reader settings saved under AppUtil into the preference config; when nothing is
     * saved, the preference config is left as it is.
     */
    private fun migrateReaderConfig() {
        val savedConfig = AppUtil.getSavedConfig(context)
        if (savedConfig != null) {
            val prefConfig = preferences.getObject(KEY_READER_CONFIG)
            val newConfig = prefConfig.get()

            // Direction is mapped by position, so both direction enums must list their values in
            // the same order, and an ordinal past the end of the target enum throws.
            newConfig.direction = DirectionalViewpager.Direction.values()[savedConfig.direction.ordinal]
            newConfig.font = savedConfig.font
            newConfig.fontSize = savedConfig.fontSize
            newConfig.nightMode = savedConfig.isNightMode

            prefConfig.set(newConfig)
        }
    }

    /**
     * Only stops a chain that is already running; if run has not started one, this does nothing.
     */
    override fun cancel() {
        disposable?.dispose()
    }
}
