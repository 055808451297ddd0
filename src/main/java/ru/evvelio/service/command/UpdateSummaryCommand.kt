/*
 * Refreshes a stored summary from a newer copy. It first sends DeleteCacheCommand for the intro,
 * cover, epub and audio files, then loads the stored row by id, merges the incoming values into it
 * and writes it back. The merge only overwrites fields the incoming summary actually has, so a
 * partial summary keeps the stored values for the rest.
 */
package ru.evvelio.service.command

import android.util.Log
import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.FileUtil
import javax.inject.Inject

@CommandAction
class UpdateSummaryCommand(var summary: SummaryEntity) : Command<Boolean>() {

    @Inject lateinit var deleteCacheCommand: ActionPipe<DeleteCacheCommand>
    @Inject lateinit var summaryDao: SummaryDao

    override fun run(callback: CommandCallback<Boolean>) {
        // An empty id ends the command at once, with no cache deletion and no callback call.
        if (summary.id.isEmpty()) return
        // Four separate commands are sent, one per file type, each holding only this summary.
        deleteCacheCommand.send(DeleteCacheCommand(arrayListOf(summary), FileUtil.FileType.INTRO))
        deleteCacheCommand.send(DeleteCacheCommand(arrayListOf(summary), FileUtil.FileType.COVER))
        deleteCacheCommand.send(DeleteCacheCommand(arrayListOf(summary), FileUtil.FileType.EPUB))
        deleteCacheCommand.send(DeleteCacheCommand(arrayListOf(summary), FileUtil.FileType.AUDIO))
        summaryDao.getById(summary.id)
                .map { update(it, summary) }
                .doOnSuccess { summaryDao.update(it) }
                .subscribe({ Log.d("UpdateSummaryCommand", "Updated $it") }, { it.printStackTrace() })
    }

    // Copies every non-null field of the given summary onto the target
    private fun update(target: SummaryEntity, summary: SummaryEntity): SummaryEntity {
        // For example, if the incoming summary has a title but a null audio, the stored title is
        // replaced and the stored audio is kept.
        return target.apply {
            summary.title?.run { title = this }
            summary.descriptionString?.run { descriptionString = this }
            summary.coverMain?.run { coverMain = this }
            summary.audio?.run { audio = this }
            summary.authors?.run { authors = this }
            summary.themes?.run { themes = this }
            summary.similarSummaries?.run { similarSummaries = this }
            summary.sponsor?.run { sponsor = this }
            summary.attributes?.run { attributes = this }
            summary.testing?.run { testing = this }
            summary.status?.run { status = this }
        }
    }
}
