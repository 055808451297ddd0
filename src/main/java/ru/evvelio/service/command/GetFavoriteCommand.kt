/*
 * Loads every favorite summary from the local database as a Single and runs it through the
 * syncCachedStatusSingle transformer. It then reports a mutable copy of the list, or the error, to
 * the command callback.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.util.syncCachedStatusSingle

@CommandAction
class GetFavoriteCommand : Command<List<SummaryEntity>>() {

    @Inject
    lateinit var libraryApiService: LibraryApiService

    @Inject
    lateinit var summaryDao: SummaryDao

    override fun run(callback: CommandCallback<List<SummaryEntity>>) {
        summaryDao.getAllFavorite()
                .compose(syncCachedStatusSingle(summaryDao))
                .subscribe({
                    // A failure in either the query or the transformer ends up in onFail instead.
                    callback.onSuccess(it.toMutableList())
                }, { error ->
                    callback.onFail(error)
                })
    }
}
