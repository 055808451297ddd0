/*
 * Deletes cached copies of a list of summaries for one file type and then resolves with true. For
 * each summary, the EPUB or AUDIO repository record is removed first; other types skip this step.
 * Then the file named by getFileName is deleted from the app directory chosen by the stored user
 * data. Audio deletion clears the current track first when its id matches the summary.
 */
package ru.evvelio.service.command

import android.content.Context
import io.janet.Command
import io.janet.command.annotations.CommandAction
import java.io.File
import javax.inject.Inject
import org.apache.commons.io.FilenameUtils
import ru.evvelio.business.playback.PlaybackInteractor
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.repository.CachedDataRepository
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.FileUtil
import ru.evvelio.util.getFileName

@CommandAction
class DeleteCacheCommand(val list: List<SummaryEntity>, private val fileType: FileUtil.FileType) : Command<Boolean>() {
    @Inject
    lateinit var cachedDataRepository: CachedDataRepository
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var playbackInteractor: PlaybackInteractor
    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<Boolean>) {

        // The stored user data (or its default when none is stored) picks the app directory.
        val userData = preferences.getObject(RxPreferences.KEY_USER_DATA).get()

        // The current track is read once, before the loop, and compared by id against each
        // summary.
        val track = playbackInteractor.getCurrentTrack()
        for(summary in list) {
            when(fileType) {
                FileUtil.FileType.EPUB -> cachedDataRepository.deleteEpub(summary)
                FileUtil.FileType.AUDIO -> {
                    if(track.id == summary.id) playbackInteractor.clearCurrentTrack()
                    cachedDataRepository.deleteAudio(summary)
                }
                else -> {}
            }
            val name = summary.getFileName(fileType)
            if(name !== null) {
                val dir = FileUtil.getAppDirectory(context, userData)
                // Only the last path segment is kept, so the file is always looked up directly
                // inside the app directory.
                val fileName = FilenameUtils.getName(name)
                File(dir, fileName).delete()
            }
        }
        callback.onSuccess(true)
    }
}
