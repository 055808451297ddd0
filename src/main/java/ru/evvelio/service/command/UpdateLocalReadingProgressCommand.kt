/*
 * Loads a summary by summaryId and passes it through syncByIdCachedStatusSingle. It then writes
 * readProgress into the summary's status, stores both the summary and its status through
 * summaryDao, and hands the updated summary to the callback.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.syncByIdCachedStatusSingle
import javax.inject.Inject

@CommandAction
class UpdateLocalReadingProgressCommand(var summaryId: String, var readProgress: Int) : Command<SummaryEntity>() {

    @Inject lateinit var summaryDao: SummaryDao
    @Inject lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<SummaryEntity>) {
        summaryDao.getById(summaryId)
                .compose(syncByIdCachedStatusSingle(summaryDao))
                .map {
                    // The status must be present here; a null status throws, and that error goes
                    // to the error handler instead of onSuccess.
                    it.status!!.progressReading = readProgress
                    summaryDao.add(it)
                    summaryDao.insertSummaryStatus(it.status!!)
                    it
                }
                .subscribe({ callback.onSuccess(it) }, { it.printStackTrace() })
    }
}
