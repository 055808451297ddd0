/*
 * Loads the user's summaries from the DAO, either all of them or only the reading or listening
 * ones, syncs their cached status, drops finished ones and returns the rest through a Janet
 * callback. The constructor flags choose both the DAO query and the filter rule.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.progressAudio
import ru.evvelio.util.syncCachedStatusSingle

@CommandAction
class GetUserBooksCommand(var isReading: Boolean = false, var isListening: Boolean = false) :
    Command<MutableList<SummaryEntity>>() {

    @Inject
    lateinit var summaryDao: SummaryDao

    override fun run(callback: CommandCallback<MutableList<SummaryEntity>>) {
        // isReading is checked first, so with both flags true the reading query runs, while the
        // filter below still follows isListening.
        val source = when {
            isReading -> summaryDao.getAllReading()
            isListening -> summaryDao.getAllListening()
            else -> summaryDao.getAll()
        }
        source
                .compose(syncCachedStatusSingle(summaryDao))
                .toFlowable()
                .flatMapIterable { summaries ->
                    summaries
                }
                // Listening mode drops fully listened books, otherwise already read ones are dropped
                .filter { summary ->
                    if (isListening) {
                        progressAudio(summary) != 100
                    } else {
                        !summary.isRead
                    }
                }
                .toList()
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    callback.onFail(it)
                })
    }
}
