/*
 * Records reading or listening progress for one summary, first in the local database and then on
 * the server, and tracks whether the server accepted it. run updates the stored status through
 * updateLocalData, reports progress 50 and then sends the request. A failure anywhere in that
 * chain adds the id to a not-synced list in preferences, and a success removes it. The callback
 * receives the locally updated entity kept in result.
 */
package ru.evvelio.service.command

import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Single
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.request.ExtendDataRequest
import ru.evvelio.service.model.request.ListeningProgressRequestEntity
import ru.evvelio.service.model.request.ReadingProgressRequestEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess
import ru.evvelio.util.syncByIdCachedStatusSingle

@CommandAction
class SetConsumingProgressCommand(var summaryId: String,
                                  var readProgress: Int? = null,
                                  var listenProgress: Long? = null) : Command<SummaryEntity>() {

    @Inject
    lateinit var libraryApiService: LibraryApiService

    @Inject
    lateinit var summaryDao: SummaryDao

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var setReadCommand: ActionPipe<SetReadCommand>

    override fun run(callback: CommandCallback<SummaryEntity>) {
        // A reading progress of 0 is raised to 1 before anything uses it, so both the request and
        // the stored status get 1.
        if (readProgress == 0)
            readProgress = 1
        // Full reading also marks the summary read through a separately dispatched SetReadCommand,
        // and this command does not wait on its outcome.
        if (readProgress == 100)
            setReadCommand.send(SetReadCommand(arrayListOf(summaryId), true))

        // Reading wins when both values are set, so only readProgress is sent and stored. With
        // neither set, run returns without ever calling the callback.
        val requestEntity: ExtendDataRequest? =
                when {
                    readProgress != null -> ReadingProgressRequestEntity(summaryId, readProgress!!)
                    listenProgress != null -> ListeningProgressRequestEntity(summaryId, listenProgress!!)
                    else -> null
                }
        if (requestEntity != null) {
            updateLocalData()
                    .flatMap {
                        result = it
                        callback.onProgress(50)
                        libraryApiService.setReadProgress(requestEntity)
                    }
                    .map {
                        // A failure response is marked not synced here and again by doOnError, and
                        // the set in updateSyncList keeps the id only once.
                        if (!it.isSuccess()) {
                            updateSyncList(false)
                            throw ApiErrorException(it.getErrorMessage())
                        }
                        updateSyncList(true)
                        true
                    }
                    .doOnError {
                        updateSyncList(false)
                    }
                    .subscribe({
                        callback.onSuccess(result)
                    }, {
                        callback.onFail(it)
                    })
        }
    }

    private fun updateSyncList(isRemove: Boolean) {
        val values = preferences.getStringList("key_ids_not_sync").get().toMutableSet()
        if (isRemove)
            values.remove(summaryId)
        else
            values.add(summaryId)
        preferences.getStringList("key_ids_not_sync").set(values.toList())
    }

    private fun updateLocalData(): Single<SummaryEntity> {
        return summaryDao.getById(summaryId)
                .compose(syncByIdCachedStatusSingle(summaryDao))
                .map {
                    val summaryStatus = it.status
                    when {
                        readProgress != null -> summaryStatus.setProgressReading(readProgress!!)
                        listenProgress != null -> summaryStatus.setProgressAudioMs(listenProgress!!)
                    }
                    summaryDao.add(it)
                    summaryDao.insertSummaryStatus(summaryStatus)
                    it
                }
    }
}
