/*
 * Keeps the per-summary flags (read, favourite, text downloaded, audio downloaded), the reading
 * progress, the audio position in milliseconds and a test result, keyed by summary id. Each field
 * maps to one Room column, and the same object is parcelled field by field between screens.
 * SummaryEntity holds one of these and reads isRead, isFavorite and progressReading from it.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The local state of one summary (summary_status_table, and the status column of summary_table
 * as JSON). Fields are plain JVM fields with is/get/set methods beside them, the forms both the
 * DAO and the commands call.
 */
@Entity(tableName = "summary_status_table")
class SummaryStatusEntity(@JvmField @PrimaryKey @ColumnInfo(name = "id") var id: String = "") : Parcelable {
    /**
     * A new status is unread, not favourite and not downloaded, with zero progress and no test
     * result.
     */
    @JvmField @ColumnInfo(name = "is_read") var read = false
    @JvmField @ColumnInfo(name = "is_favorite") var favorite = false
    @JvmField @ColumnInfo(name = "is_text_downloaded") var textDownloaded = false
    @JvmField @ColumnInfo(name = "is_audio_downloaded") var audioDownloaded = false
    @JvmField @ColumnInfo(name = "progress_reading") var progressReading = 0
    /**
     * A Long of milliseconds, parcelled with writeLong and readLong so that positions past Int
     * range survive.
     */
    @JvmField @ColumnInfo(name = "progress_audio") var progressAudioMs = 0L
    @JvmField @ColumnInfo(name = "test_result") var testResult: String? = null

    val isRead get() = read
    val isFavorite get() = favorite
    val isTextDownloaded get() = textDownloaded
    val isAudioDownloaded get() = audioDownloaded

    fun getId() = id
    fun setRead(value: Boolean) { read = value }
    fun setFavorite(value: Boolean) { favorite = value }
    fun setTextDownloaded(value: Boolean) { textDownloaded = value }
    fun setAudioDownloaded(value: Boolean) { audioDownloaded = value }
    fun getProgressReading() = progressReading
    fun setProgressReading(value: Int) { progressReading = value }
    fun getProgressAudioMs() = progressAudioMs
    fun setProgressAudioMs(value: Long) { progressAudioMs = value }
    fun getTestResult() = testResult
    fun setTestResult(value: String?) { testResult = value }

    /**
     * Reads in writeToParcel's order: id, four flag bytes, progress int, audio long, test result.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
        // Any non-zero byte reads as true; writeToParcel writes only 0 or 1.
        read = parcel.readByte() != 0.toByte()
        favorite = parcel.readByte() != 0.toByte()
        textDownloaded = parcel.readByte() != 0.toByte()
        audioDownloaded = parcel.readByte() != 0.toByte()
        progressReading = parcel.readInt()
        progressAudioMs = parcel.readLong()
        testResult = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Booleans go out as single bytes, in the same order the constructor reads them back.
        parcel.writeByte(if (read) 1 else 0)
        parcel.writeByte(if (favorite) 1 else 0)
        parcel.writeByte(if (textDownloaded) 1 else 0)
        parcel.writeByte(if (audioDownloaded) 1 else 0)
        parcel.writeInt(progressReading)
        parcel.writeLong(progressAudioMs)
        parcel.writeString(testResult)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SummaryStatusEntity> {
        override fun createFromParcel(parcel: Parcel) = SummaryStatusEntity(parcel)
        override fun newArray(size: Int): Array<SummaryStatusEntity?> = arrayOfNulls(size)
    }
}
