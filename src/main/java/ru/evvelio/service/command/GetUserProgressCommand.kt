/*
 * Syncs the user's progress into the local summary status table, taking the data either from the
 * cached preference value or from the progress API. run() picks the source. A fresh API response
 * is checked, converted and cached. Five update passes then each read the stored statuses for the
 * relevant ids, patch one field and insert the list back. Every subscription goes into one
 * CompositeDisposable, so cancel() stops them together. Only errors from loading the progress data
 * reach the callback, and the update passes report nothing to it.
 */
package ru.evvelio.service.command

import android.util.Log
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryStatusEntity
import ru.evvelio.service.model.UserProgressDataEntity
import ru.evvelio.service.model.response.ProgressResponseStatusEntity
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.convertTo
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class GetUserProgressCommand(var fromCache: Boolean = false) : Command<Boolean>() {
    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var summaryDao: SummaryDao

    @Inject
    lateinit var userApiService: UserApiService

    /**
     * Holds the main subscription and the five per-pass subscriptions that each run adds.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun run(callback: CommandCallback<Boolean>) {
        // The cached value is read on every run, but it is only emitted when the cache path is
        // chosen below.
        val entity = preferences.getObject(RxPreferences.KEY_PROGRESS_DATA).get()
        // A cache request is honoured only when the cached entity is non-empty. For example,
        // fromCache=true with an empty cache becomes false and the network is used. The field is
        // overwritten, so the instance keeps that value.
        if (fromCache) fromCache = !entity.isEmpty()

        val disposable = (if (fromCache) {
            Single.just(entity)
        } else {
            userApiService.getProgressStatus()
                    .map {
                        // A failed response or missing data becomes an ApiErrorException. Nothing
                        // is cached in that case, and the error reaches callback.onFail.
                        if (!it.isSuccess() || it.data == null)
                            throw ApiErrorException(it.getErrorMessage())
                        // This cannot be null here, because the check above throws first.
                        it.data!!
                    }
                    .map(ProgressResponseStatusEntity::convertTo)
                    .doOnSuccess { preferences.getObject<UserProgressDataEntity>(RxPreferences.KEY_PROGRESS_DATA).set(it) }
        })
                .doOnSuccess { progressDataEntity ->
                    updateReadingProgress(progressDataEntity)
                    // Each pass queries and reinserts on its own. A summary id found in several
                    // maps is therefore read and written once per pass, each time from the row as
                    // stored when that pass queries it.
                    updateFavourites(progressDataEntity)
                    updateAudioProgress(progressDataEntity)
                    updateTestProgress(progressDataEntity)
                    updateRead(progressDataEntity)
                }
                .subscribe({
                    callback.onSuccess(true)
                }, {
                    it.printStackTrace()
                    // This handler covers the API, conversion and caching steps. Failures inside
                    // the five passes are not delivered here.
                    callback.onFail(it)
                })
        compositeDisposable.add(disposable)
    }

    /**
     * The keys of readingProgress are the query ids. Only entities returned by getStatusById are
     * modified, and they are saved back with insertSummaryStatus.
     */
    private fun updateReadingProgress(progressEntity: UserProgressDataEntity) {
        val disposable = summaryDao.getStatusById(progressEntity.readingProgress.keys.toList())
                .toFlowable()
                .flatMapIterable { it }
                .doOnNext { entity ->
                    progressEntity.readingProgress[entity.id]?.let {
                        // Ids returned by the query but absent from the map keep their previous
                        // progressReading.
                        entity.progressReading = it.toInt()
                    }
                }
                .toList()
                .doOnSuccess {
                    Log.e("TAG", "read ${it.map(SummaryStatusEntity::id)}")
                }
                .subscribe { statuses ->
                    summaryDao.insertSummaryStatus(statuses)
                }
        compositeDisposable.add(disposable)
    }

    /**
     * This works like updateReadingProgress, but it writes the map value as a Long into
     * progressAudioMs.
     */
    private fun updateAudioProgress(progressEntity: UserProgressDataEntity) {
        val disposable = summaryDao.getStatusById(progressEntity.audioProgress.keys.toList())
                .toFlowable()
                .flatMapIterable { it }
                .doOnNext { entity ->
                    progressEntity.audioProgress[entity.id]?.let {
                        entity.progressAudioMs = it.toLong()
                    }
                }
                .toList()
                .doOnSuccess {
                    Log.e("TAG", "audio ${it.map(SummaryStatusEntity::id)}")
                }
                .subscribe { statuses ->
                    summaryDao.insertSummaryStatus(statuses)
                }
        compositeDisposable.add(disposable)
    }

    /**
     * The testProgress value is assigned as is to testResult, with no conversion.
     */
    private fun updateTestProgress(progressEntity: UserProgressDataEntity) {
        val disposable = summaryDao.getStatusById(progressEntity.testProgress.keys.toList())
                .toFlowable()
                .flatMapIterable { it }
                .doOnNext { entity ->
                    progressEntity.testProgress[entity.id]?.let {
                        entity.testResult = it
                    }
                }
                .toList()
                .doOnSuccess {
                    Log.e("TAG", "test ${it.map(SummaryStatusEntity::id)}")
                }
                .subscribe { statuses ->
                    summaryDao.insertSummaryStatus(statuses)
                }
        compositeDisposable.add(disposable)
    }

    /**
     * The favourite id list serves as both the query and the filter. This pass sets favorite to
     * true and never sets it to false.
     */
    private fun updateFavourites(progressEntity: UserProgressDataEntity) {
        val disposable = summaryDao.getStatusById(progressEntity.favourite)
                .toFlowable()
                .flatMapIterable { it }
                .doOnNext { entity ->
                    if (progressEntity.favourite.contains(entity.id))
                        entity.favorite = true
                }
                .toList()
                .doOnSuccess {
                    Log.e("TAG", "favorite ${it.map(SummaryStatusEntity::id)}")
                }
                .subscribe { statuses -> summaryDao.insertSummaryStatus(statuses) }
        compositeDisposable.add(disposable)
    }

    /**
     * Unlike updateFavourites, this pass assigns read from membership, so it can set either true
     * or false.
     */
    private fun updateRead(progressEntity: UserProgressDataEntity) {
        val disposable = summaryDao.getStatusById(progressEntity.read)
                .toFlowable()
                .flatMapIterable { it }
                .doOnNext { entity ->
                    entity.read = progressEntity.read.contains(entity.id)
                }
                .toList()
                .doOnSuccess {
                    Log.e("TAG", "read ${it.map(SummaryStatusEntity::id)}")
                }
                .subscribe { statuses -> summaryDao.insertSummaryStatus(statuses) }
        compositeDisposable.add(disposable)
    }

    override fun cancel() {
        // Stops the main chain and any pass still running. A CompositeDisposable that has been
        // disposed also disposes anything added to it later, so passes started after cancel are
        // stopped at once.
        compositeDisposable.dispose()
    }
}
