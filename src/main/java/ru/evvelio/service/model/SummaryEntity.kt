/*
 * Holds one summary both as a Gson-parsed API object and as a Room row, and carries it between
 * screens as a Parcelable. Identity rests on id alone: equals and hashCode look at nothing else,
 * so two instances with different titles or status still count as equal. isRead, isFavorite and
 * progressRead read through to the attached SummaryStatusEntity, so they change whenever that
 * object is replaced or changed.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A summary as the API sends it and as summary_table stores it. status is local: the server
 * leaves it out, and the app fills it from summary_status_table.
 */
@Entity(tableName = "summary_table")
class SummaryEntity(@PrimaryKey @SerializedName("id") var id: String = "") : Parcelable {
    @SerializedName("title") var title: String? = null
    @SerializedName("description") var descriptionString: String? = null
    @SerializedName("cover_main") var coverMain: String? = null
    @SerializedName("audio") var audio: AudioEntity? = null
    @SerializedName("authors") var authors: String? = null
    @SerializedName("themes") var themes: List<Int>? = null
    @SerializedName("similar_summaries") var similarSummaries: List<String>? = null
    @SerializedName("sponsor") var sponsor: String? = null
    @SerializedName("attributes") var attributes: List<Int>? = null
    @SerializedName("testing") var testing: TestingEntity? = null
    /**
     * Starts as a fresh status object, so a summary built without one reads as unread, not
     * favourite and at 0 progress until the app sets status.
     */
    var status: SummaryStatusEntity = SummaryStatusEntity(id)

    val isRead get() = status.isRead
    val isFavorite get() = status.isFavorite

    /**
     * Reading progress in percent.
     */
    fun progressRead() = status.progressReading

    /** The same summary: the adapters' setItem puts a fresh instance in the place of the equal one. */
    override fun equals(other: Any?) = other is SummaryEntity && other.id == id

    /**
     * Built from id only, to agree with equals, so a HashSet or map key keeps one entry per id.
     */
    override fun hashCode() = id.hashCode()

    /**
     * Reads id first because the primary constructor needs it; a null id becomes "". The remaining
     * reads must follow writeToParcel's order exactly.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
        title = parcel.readString()
        descriptionString = parcel.readString()
        coverMain = parcel.readString()
        audio = parcel.readParcelable(AudioEntity::class.java.classLoader)
        authors = parcel.readString()
        // themes and attributes travel as int arrays; a null list is written as a null array and
        // createIntArray gives back null, so null stays null rather than becoming empty.
        themes = parcel.createIntArray()?.toList()
        similarSummaries = parcel.createStringArrayList()
        sponsor = parcel.readString()
        attributes = parcel.createIntArray()?.toList()
        testing = parcel.readParcelable(TestingEntity::class.java.classLoader)
        // A missing status falls back to a fresh one for this id, so status is never null after
        // unparcelling.
        status = parcel.readParcelable(SummaryStatusEntity::class.java.classLoader) ?: SummaryStatusEntity(id)
    }

    /**
     * Write order: id, title, description, cover, audio, authors, themes, similar summaries,
     * sponsor, attributes, testing, status; the Parcel constructor depends on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(descriptionString)
        parcel.writeString(coverMain)
        parcel.writeParcelable(audio, flags)
        parcel.writeString(authors)
        parcel.writeIntArray(themes?.toIntArray())
        parcel.writeStringList(similarSummaries)
        parcel.writeString(sponsor)
        parcel.writeIntArray(attributes?.toIntArray())
        parcel.writeParcelable(testing, flags)
        parcel.writeParcelable(status, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SummaryEntity> {
        override fun createFromParcel(parcel: Parcel) = SummaryEntity(parcel)
        override fun newArray(size: Int): Array<SummaryEntity?> = arrayOfNulls(size)
    }
}
