/*
 * Manages per-user content kept under the app's internal files directory. getAppDirectory builds
 * content/<user folder> on demand, and both the size report and the migration go through it, so
 * calling either one creates those folders. migrateContent moves files from a legacy "Evvelio"
 * folder into the user folder on an IO thread, copying each file with copyFile and deleting the
 * source only when the copy succeeded. File kinds are recognised only by FileType names appearing
 * inside file names.
 */
package ru.evvelio.util

import android.content.Context
import android.os.Environment
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.util.RxPreferences

class FileUtil {
    companion object {
        private const val contentDirectoryName = "content"
        private const val TAG = "FileUtil"
        private const val TAG_MIGRATION = "Migrate content result"
        private const val oldAppDirectory = "Evvelio"

        /**
         * Creates content first and then the user subfolder inside it, because mkdir makes only
         * one level; the subfolder name comes from getDirectoryName.
         */
        fun getAppDirectory(context: Context, userData: UserDataEntity): File {
            val contentDirectory = File(context.filesDir, contentDirectoryName)
            if (!contentDirectory.exists()) {
                contentDirectory.mkdir()
            }
            val dir = File(contentDirectory, getDirectoryName(userData))
            if (!dir.exists()) {
                dir.mkdir()
            }
            return dir
        }

        /**
         * Sums the sizes of files whose names contain "EPUB" or "AUDIO". A name containing both
         * counts once, as epub; other files such as covers are ignored, and subdirectories are not
         * entered.
         */
        fun calculateSizeFiles(context: Context, userData: UserDataEntity): SizeFiles {
            val list = getAppDirectory(context, userData).listFiles()
            var epubSizeMB = 0f
            var audioSizeMB = 0f
            list.forEach {
                val name = it?.name
                if (it != null && name != null && name.contains(FileType.EPUB.name)) {
                    epubSizeMB += getSizeInMb(it)
                } else {
                    if (it != null && it.name?.contains(FileType.AUDIO.name) == true) {
                        audioSizeMB += getSizeInMb(it)
                    }
                }
            }
            Log.d(TAG, "epub size $epubSizeMB")
            Log.d(TAG, "audio size $audioSizeMB")
            return SizeFiles(epubSizeMB, audioSizeMB)
        }

        /**
         * Divides the byte count by 1024 twice, so 3,145,728 bytes gives 3.0.
         */
        fun getSizeInMb(file: File): Float {
            return file.length().toFloat() / 1024f / 1024f
        }

        // Moves files from the old app directory into the per-user content directory
        fun migrateContent(context: Context, userData: UserDataEntity, preferences: RxPreferences) {
            // The observable emits true only when no old directory exists; when a migration runs
            // it just completes, so the success log prints true only in the no-migration case,
            // while exceptions go to the error log.
            Observable.create<Boolean> { emitter ->
                val oldDir = getOldAppDirectory(context)
                oldDir?.let {
                    // The object saved under KEY_CURRENT_TRACK is deleted before any files are
                    // moved.
                    val oldPlayingTrackFile = preferences.getObject(RxPreferences.KEY_CURRENT_TRACK)
                    oldPlayingTrackFile.delete()

                    val oldFiles = it.listFiles()
                    val newDir = getAppDirectory(context, userData)
                    for (oldFile in oldFiles) {
                        val name = oldFile.name
                        val newFile = File(newDir, name)
                        // A file that fails to copy stays in the old directory.
                        if (copyFile(
                            oldFile,
                            newFile
                        )) {
                            val removed = oldFile.delete()
                            Log.d(TAG, "result remove ${oldFile.name} $removed")
                        }
                    }
                    // File.delete removes a directory only when it is empty, so the old folder
                    // stays if any file failed to copy.
                    val removeDir = it.delete()
                    Log.d(TAG, "result remove old dir $removeDir")
                } ?: run {
                    emitter.onNext(true)
                }
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Log.d(TAG, "$TAG_MIGRATION $it") }, {
                    Log.d(
                        TAG,
                        "$TAG_MIGRATION  ${it.localizedMessage}"
                    )
                })

        }

        /**
         * Returns the legacy folder only when it already exists, so null means there is nothing to
         * migrate.
         */
        fun getOldAppDirectory(context: Context): File? {
            val dir = File(getCacheDir(context), oldAppDirectory)
            return when (dir.exists()) {
                true -> dir
                else -> null
            }
        }

        /**
         * Uses the external storage root when it is mounted, otherwise internal filesDir.
         */
        private fun getCacheDir(context: Context): File {
            return when {
                Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() -> Environment.getExternalStorageDirectory()
                else -> context.filesDir
            }
        }

        /** True once the whole file is copied. */
        internal fun copyFile(sourceFile: File, destFile: File): Boolean {
            // A missing source returns false before the destination is created; any exception
            // during creation or transfer is logged and also gives false.
            try {
                if (!sourceFile.exists()) {
                    Log.d(TAG, "file ${sourceFile.name} exist")
                    return false
                }

                if (!destFile.exists()) {
                    destFile.createNewFile()
                }

                // use closes both channels, also when opening or the transfer fails.
                FileInputStream(sourceFile).channel.use { source ->
                    FileOutputStream(destFile).channel.use { destination ->
                        destination.transferFrom(source, 0, source.size())
                    }
                }
                Log.d(TAG, "coped ${sourceFile.name}")
                return true
            } catch (e: Exception) {
                Log.d(TAG, "copy file ${e.localizedMessage}")
                return false
            }
        }

        /**
         * Only logs whether File.delete succeeded, so callers do not get the result.
         */
        fun removeFile(file: File) {
            val removed = file.delete()
            Log.d(TAG, "remove file ${file.name} result $removed")
        }

        data class SizeFiles(val epubSizeMB: Float, val audioSizeMB: Float)
    }

    /**
     * calculateSizeFiles matches the EPUB and AUDIO names as substrings of file names.
     */
    enum class FileType {
        EPUB,
        AUDIO,
        COVER,
        INTRO
    }
}
