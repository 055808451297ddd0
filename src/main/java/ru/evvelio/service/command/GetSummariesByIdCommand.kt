/*
 * Reads the stored summaries for a list of ids through the injected SummaryDao and passes the
 * list, or the error, on to the command callback.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import javax.inject.Inject

@CommandAction
class GetSummariesByIdCommand(private val idList: List<String>) : Command<List<SummaryEntity>>() {

    @Inject
    lateinit var summaryDao: SummaryDao

    override fun run(callback: CommandCallback<List<SummaryEntity>>) {
        // summaryDao must be injected before run is called, or reading it throws.
        summaryDao.getById(idList).subscribe({
            callback.onSuccess(it)
        }, {
            callback.onFail(it)
        })
    }
}
