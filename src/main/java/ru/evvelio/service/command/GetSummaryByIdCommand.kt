/*
 * Reads one stored summary by its id through the injected SummaryDao and passes the entity, or the
 * error that the read raises, on to the command callback.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import javax.inject.Inject

@CommandAction
class GetSummaryByIdCommand(val summaryId: String) : Command<SummaryEntity>() {

    @Inject
    lateinit var summaryDao: SummaryDao

    var tag: Any? = null

    override fun run(callback: CommandCallback<SummaryEntity>) {
        summaryDao.getById(summaryId).subscribe({
            callback.onSuccess(it)
        }, {
            callback.onFail(it)
        })
    }
}
