/*
 * Reports which summaries have downloaded audio or EPUB files, as a CacheEntity from
 * cachedDataRepository. The current repository state is sent to the callback at once. The app
 * directory is then scanned: each file is matched to a summary by comparing its name with that
 * summary's expected audio and EPUB file names. Each match is registered with its size in MB, and
 * the updated entity is sent again.
 */
package ru.evvelio.service.command

import android.content.Context
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.CacheEntity
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.repository.CachedDataRepository
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.FileUtil
import ru.evvelio.util.getFileName

@CommandAction
class GetCachedDataCommand : Command<CacheEntity>() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var summaryDao: SummaryDao
    @Inject
    lateinit var cachedDataRepository: CachedDataRepository

    private val MP3_EXTENSION = ".mp3"

    override fun run(callback: CommandCallback<CacheEntity>) {
        // Sends the repository's current entity straight away, separately from the scan below.
        cachedDataRepository.getCachedFilesEntity()
                .subscribe(Consumer { callback.onSuccess(it) })


        // The stored user data (or its default when none is stored) picks the app directory.
        val userEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
        // listFiles returns null when the directory cannot be listed, and then no files are
        // registered.
        val files = FileUtil.getAppDirectory(context, userEntity).listFiles()
        summaryDao.getAll().flatMap {
            // Reassigned for every file, so it holds only that file's match, and findLast picks
            // the last one if several match.
            var book : SummaryEntity?
            files?.forEach { file ->
                book = it.findLast {
                    file.name == getFileName(it, FileUtil.FileType.AUDIO)
                            || file.name == getFileName(it, FileUtil.FileType.EPUB)
                }
                if (book != null) {
                    // Any name containing ".mp3", such as "a.mp3", is counted as audio, and every
                    // other match as EPUB.
                    if (file.name.contains(MP3_EXTENSION)) {
                        cachedDataRepository.addAudio(book!!, FileUtil.getSizeInMb(file))
                    } else {
                        cachedDataRepository.addEpub(book!!, FileUtil.getSizeInMb(file))
                    }
                }
            }
            // Emitted only after the loop, so it includes the files registered in this pass.
            cachedDataRepository.getCachedFilesEntity()
        }.subscribe({ callback.onSuccess(it) }, { callback.onFail(it) })

    }
}
