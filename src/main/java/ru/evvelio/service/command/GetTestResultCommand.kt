/*
 * Reads the summaries from getAllTestFinished, runs them through the syncCachedStatusSingle
 * transformer built on the same DAO, and hands them to the Janet callback.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.syncCachedStatusSingle

@CommandAction
class GetTestResultCommand(): Command<MutableList<SummaryEntity>>() {

    @Inject
    lateinit var summaryDao: SummaryDao

    override fun run(callback: CommandCallback<MutableList<SummaryEntity>>) {
        summaryDao
                .getAllTestFinished()
                .compose(syncCachedStatusSingle(summaryDao))
                .subscribe({
                    // toMutableList matches the command's declared result type.
                    callback.onSuccess(it.toMutableList())
                }, {
                    callback.onFail(it)
                })

    }
}
