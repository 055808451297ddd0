/*
 * Loads a summary's details from the network, fills its description from a downloaded intro file
 * and saves the result locally. run first reads the stored copy through
 * syncByIdCachedStatusSingle, keeps it in result and reports 50 percent progress. It then asks
 * LibraryApiService for the details, turns an unsuccessful response into ApiErrorException and
 * fetches the intro file through the LoadFileCommand pipe. The stored copy's status is carried
 * over to the fresh entity, which is saved and returned.
 */
package ru.evvelio.service.command

import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Single
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.SummaryStatusEntity
import ru.evvelio.service.model.request.SummaryIdRequestEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.FileUtil
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess
import ru.evvelio.util.syncByIdCachedStatusSingle
import java.io.File
import java.nio.charset.Charset
import javax.inject.Inject
import org.apache.commons.io.FileUtils

@CommandAction
class GetSummaryDetailsCommand(val summaryId: String) : Command<SummaryEntity>() {

    @Inject
    lateinit var libraryApiService: LibraryApiService

    @Inject
    lateinit var summaryDao: SummaryDao

    @Inject
    lateinit var loadFileCommand: ActionPipe<LoadFileCommand>

    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<SummaryEntity>) {

        summaryDao.getById(summaryId)
            .compose(syncByIdCachedStatusSingle(summaryDao))
            .subscribe({
                result = it
                // Progress 50 stands for the local copy only; only the network chain ends the
                // command.
                callback.onProgress(50)
            }, {
                // A summary not stored yet is no failure: the network request below still answers,
                // and its result or error ends the command.
                it.printStackTrace()
            })

        libraryApiService.getSummaryDetails(SummaryIdRequestEntity(summaryId))
            .run {
                map { response ->
                    if (!isSuccess(response))
                        // Throwing here ends the chain, so the file load and the save are skipped
                        // and onFail receives the exception.
                        throw ApiErrorException(getErrorMessage(response))
                    response.data
                }
            }.run {
                flatMap {
                    loadDescription(it)
                }
            }.map {
                // The status comes from the stored entity, not the response, before the entity is
                // saved; a summary not stored yet gets a new status of its own.
                it.status = result?.status ?: SummaryStatusEntity(it.id)
                it
            }.doOnSuccess {
                summaryDao.add(it)
            }.subscribe({
                result = it
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            })
    }

    private fun loadDescription(summaryEntity: SummaryEntity): Single<SummaryEntity> {
        // Waits for the LoadFileCommand result, reads the file at its filePath as text in the
        // platform default charset and stores that text as descriptionString; a failed load fails
        // the whole details request.
        return loadFileCommand
            .createObservableResult(LoadFileCommand(FileUtil.FileType.INTRO, summaryEntity))
            .map { FileUtils.readFileToString(File(it.filePath), Charset.defaultCharset().name())}
            .map {
                summaryEntity.descriptionString = it
                summaryEntity
            }
    }
}
