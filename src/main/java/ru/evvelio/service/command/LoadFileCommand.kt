/*
 * Downloads one file of a summary (audio, intro, cover or EPUB) into the user's app directory and
 * reports it through the command callback. run checks a process-wide set of names being loaded so
 * the same file is not fetched twice at once. An existing file is returned at once after its
 * modification time is updated. Otherwise the body comes from LibraryApiService on the IO
 * scheduler with percent progress; after writing, the text or audio status is saved, the directory
 * is trimmed to the cache limit and cached data is requested again. cancel disposes the request,
 * which deletes the partial file.
 */
package ru.evvelio.service.command

import android.annotation.SuppressLint
import android.content.Context

import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import okhttp3.ResponseBody

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

import pl.gumyns.retrofit_progress.ProgressListener

import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.FileUtil
import ru.evvelio.util.getFileName

@CommandAction
class LoadFileCommand(var fileType: FileUtil.FileType, var summary: SummaryEntity) :
    Command<File>() {

    var tag: Any? = null
    /**
     * Set true only when the callback got a file, and false after an error or disposal.
     */
    var susccess: Boolean = false
    /**
     * Byte limit for the app directory, enforced by clearOldFiles after each download attempt.
     */
    private val CACHE_SIZE: Long = 500000000   //500mb

    /**
     * These fields are lateinit, so run may be called only after injection has filled them.
     */
    @Inject
    lateinit var libActionService: LibraryApiService
    @Inject
    lateinit var getCachedDataCommand: ActionPipe<GetCachedDataCommand>
    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var summaryDao: SummaryDao

    /**
     * Set before the duplicate check, so it holds the target path even when run returns early.
     */
    lateinit var filePath: String
    /**
     * Kept so cancel can dispose the download, which runs the doOnDispose cleanup.
     */
    var loadingDisposable: Disposable? = null


    @SuppressLint("CheckResult")
    override fun run(callback: CommandCallback<File>) {

        val userData: UserDataEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
        val fileName = getFileName(summary, fileType)
        val mediaFolder = FileUtil.getAppDirectory(context, userData)
        // Only the last name segment names the file on disk, while the full name keys the loading
        // set.
        val finalName = FilenameUtils.getName(fileName)
        val saveFile = File(mediaFolder, finalName)

        this.filePath = saveFile.path
        //проверка на наличие в очереди на загрузку
        if (isIdContains(fileName)) {
            // Another command is already loading this name, so this one returns without calling
            // the callback.
            return
        }
        addIdToProgressQuery(fileName)

        //если файл существует, не загружаем
        if (saveFile.exists()) {
            removeIdFromProgressQuery(fileName)
            // clearOldFiles keeps the newest files first, so touching a reused file moves it to
            // the front of that order.
            saveFile.setLastModified(System.currentTimeMillis())  //обновляем даты файла для сортировки
            susccess = true
            callback.onSuccess(saveFile)
            return
        }

        // Converts bytes to a whole percent; 512 of 2048 bytes gives 25.
        val listener = ProgressListener { numBytes, totalBytes ->
            val progress = (numBytes / totalBytes.toDouble() * 100).toInt()
            callback.onProgress(progress)
        }

        // As an expression over the enum, this when must cover every file type.
        val responseObservable: Single<ResponseBody> = when (fileType) {
            FileUtil.FileType.AUDIO -> libActionService.getAudio(listener, summary.id)
            FileUtil.FileType.INTRO -> libActionService.getIntro(listener, summary.id)
            FileUtil.FileType.COVER -> libActionService.getCover(listener, summary.id)
            FileUtil.FileType.EPUB -> libActionService.getEpub(listener, summary.id)
        }

        loadingDisposable = responseObservable
            .subscribeOn(Schedulers.io())
            .map { responseBody ->
                try {
                    // bytes() reads the whole body into memory before it is written.
                    FileUtils.writeByteArrayToFile(saveFile, responseBody.bytes())
                    when (fileType) {
                        FileUtil.FileType.EPUB -> {
                            // Only EPUB and AUDIO downloads change the stored status; intro and
                            // cover files leave it as it is.
                            summary.status.textDownloaded = true
                            summaryDao.insertSummaryStatus(summary.status)
                        }
                        FileUtil.FileType.AUDIO -> {
                            summary.status.audioDownloaded = true
                            summaryDao.insertSummaryStatus(summary.status)
                        }
                        else -> {
                        }
                    }
                } catch (e: Throwable) {
                    // The error goes on to the error branch, which removes the partly written file.
                    e.printStackTrace()
                    throw e
                } finally {
                    // Runs after both success and failure, so the directory is trimmed even when
                    // the write throws.
                    clearOldFiles(FileUtil.getAppDirectory(context, userData), CACHE_SIZE)
                }
                saveFile
            }.doOnSuccess {
                // Runs before the subscriber, so this request is sent before the callback gets the
                // file.
                getCachedDataCommand.send(GetCachedDataCommand())
            }
            .doOnDispose {
                // Reached through cancel; the partial file is deleted and the callback gets null.
                FileUtil.removeFile(saveFile)
                removeIdFromProgressQuery(fileName)
                susccess = false
                callback.onSuccess(null)
            }
            .subscribe({
                removeIdFromProgressQuery(fileName)
                susccess = true
                callback.onSuccess(saveFile)
            }, { throwable ->
                FileUtil.removeFile(saveFile)
                removeIdFromProgressQuery(fileName)
                susccess = false
                callback.onSuccess(null)
                callback.onFail(throwable)
            }
            )
    }

    override fun cancel() {
        // Disposing runs doOnDispose before the base cancel.
        loadingDisposable?.dispose()
        super.cancel()
    }

    private fun removeIdFromProgressQuery(fileName: String) {
        loadingFiles.remove(fileName)
    }

    private fun addIdToProgressQuery(fileName: String) {
        loadingFiles.add(fileName)
    }

    private fun isIdContains(fileName: String): Boolean {
        return loadingFiles.contains(fileName)
    }

    private fun clearOldFiles(mediaFolder: File, cacheSize: Long) {
        // Nothing is deleted while the directory stays within the limit.
        if (FileUtils.sizeOfDirectory(mediaFolder) > cacheSize) {
            val totalSize = AtomicLong()
            // Files are sorted newest first and kept while the running total before each one is
            // below the limit; every file after that is deleted. With a 500 MB limit and files of
            // 300, 150 and 100 MB, the totals seen are 0, 300 and 450, so all three stay; every
            // older file then sees 550 and is deleted.
            Flowable.fromIterable(mediaFolder.listFiles().toMutableList())
                .sorted(Comparator<File> { f1, f2 ->
                    val f1Mod = TimeUnit.MILLISECONDS.toSeconds(f1.lastModified())
                    // Times are compared in whole seconds, so changes within the same second count
                    // as equal.
                    val f2Mod = TimeUnit.MILLISECONDS.toSeconds(f2.lastModified())
                    when {
                        f1Mod == f2Mod -> 0
                        // A later time for f2 puts f2 first, which gives descending order.
                        f2Mod > f1Mod -> 1
                        f1Mod > f2Mod -> -1
                        else -> -1
                    }
                })
                .skipWhile {
                    //считаем размер файлов, возвращая предыдущее, и сравниваем предыдущее с целью
                    totalSize.getAndAdd(it.length()) < cacheSize
                }
                .subscribe { it.delete() }
        }
    }

    /**
     * The set is synchronized because run and the Rx callbacks on the IO scheduler both change it.
     */
    companion object {
        /**
         * The names that this process is loading, shared by all the commands. It is kept in
         * memory, so a load that an ended process left unfinished blocks no later load.
         */
        private val loadingFiles: MutableSet<String> = Collections.synchronizedSet(HashSet())
    }
}
