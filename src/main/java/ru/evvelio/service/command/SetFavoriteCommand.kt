/*
 * Sets or clears the favorite flag of one summary on the server. Only after a success response
 * does it store the new flag in the summary's local status.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.request.SetFavoriteRequestEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class SetFavoriteCommand(private var summary: SummaryEntity,
                         var isFavorite: Boolean) : Command<SummaryEntity>() {

    @Inject
    lateinit var summaryDao: SummaryDao

    @Inject
    lateinit var libraryApiService: LibraryApiService

    override fun run(callback: CommandCallback<SummaryEntity>) {
        val requestEntity = SetFavoriteRequestEntity()
        // The flag goes to the server as 1 for favorite and 0 otherwise, keyed by the summary's
        // id.
        requestEntity.add(summary.id, if (isFavorite) 1 else 0)
        libraryApiService.setFavorite(requestEntity)
                .map {
                    // A failure response throws ApiErrorException built from getErrorMessage. This
                    // skips the local write below and reaches callback.onFail, so the stored
                    // status stays unchanged.
                    if (!it.isSuccess()) {
                        throw ApiErrorException(it.getErrorMessage())
                    } else {
                        summary
                    }
                }
                .map {
                    it.status.setFavorite(isFavorite)
                    summaryDao.insertSummaryStatus(it.status)
                    it
                }
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    callback.onFail(it)
                })
    }
}
