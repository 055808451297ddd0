/*
 * Marks books as read or unread on the server and in the local summary cache, then reports the
 * updated summaries. run builds one request holding 1 or 0 for each distinct id and sends it. If
 * the server does not succeed, the ids are queued in preferences. The cached summaries are then
 * loaded, synced, given the new read flag and saved. The subscription is kept so that cancel can
 * dispose of it.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.request.SetReadingCompleteRequestEntity
import ru.evvelio.service.model.response.BaseResponseEntity
import ru.evvelio.service.model.response.ErrorMessageEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.isSuccess
import ru.evvelio.util.syncCachedStatusSingle

@CommandAction
class SetReadCommand(private var bookIds: List<String>,
						  var isRead: Boolean) : Command<List<SummaryEntity>>() {

    private var disposable: Disposable? = null

    @Inject
    lateinit var libraryApiService: LibraryApiService

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var summaryDao: SummaryDao

    override fun run(callback: CommandCallback<List<SummaryEntity>>) {
        // Removes duplicates while keeping first-seen order, so [a, b, a] becomes [a, b]; with no
        // ids, run returns without calling the callback.
        val idList = bookIds.toSet().toList()

        if (idList.isEmpty()) {
            return
        }

        val entity = SetReadingCompleteRequestEntity()

        for (id in idList) {
            entity.add(id, if (isRead) 1 else 0)
        }

        // onErrorResumeNext replaces a failed request with the error entity from getBaseResponse,
        // so the flatMap below still runs and the local cache is still updated.
        disposable = libraryApiService.setRead(entity)
                .onErrorResumeNext(getBaseResponse())
                .flatMap {
                    if (!it.isSuccess) {
                        saveDataInPref(idList)
                    }

                    summaryDao.getById(idList)
                }
                .compose(syncCachedStatusSingle(summaryDao))
                .flattenAsObservable { it }
                .map {
                    it.status.setRead(isRead)
                    summaryDao.insertSummaryStatus(it.status)
                    it
                }
                .toList()
                .subscribe(Consumer { list ->
                    callback.onSuccess(list)
                }, Consumer {
                    it.printStackTrace()
                    // A failure later in the chain queues the ids again, so ids may be queued
                    // twice if the server call had already failed.
                    saveDataInPref(idList)
                    callback.onFail(it)
                })
    }

    // Stores ids whose read state could not be sent to the server
    private fun saveDataInPref(ids: List<String>) {
        // Read and unread requests use separate keys, and new ids are appended to the stored list
        // without removing duplicates.
        val key = if (isRead) "key_wait_to_set_read" else "key_wait_to_set_unread"

        val preference = preferences.getStringList(key)
        preference.set(preference.get() + ids)
    }

    // Fallback response used when the request itself fails
    private fun getBaseResponse() : Single<BaseResponseEntity<Any>> {
        val entity = BaseResponseEntity<Any>()
        entity.errors = listOf(ErrorMessageEntity(-1, "", ""))
        return Single.just(entity)
    }

    override fun cancel() {
        disposable?.dispose()
    }
}
