/*
 * Holds one answer option with its id, title and two flags, which Gson maps from the JSON keys in
 * the annotations, and passes it between Android components as a Parcelable. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them: an int, a
 * string, then two bytes.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AnswerEntity() : Parcelable {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("is_correct")
    @Expose
    var isCorrect: Boolean = false

    @SerializedName("is_chousen")
    @Expose
    var isChousen: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
        // Each boolean is stored as one byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        isCorrect = parcel.readByte() != 0.toByte()
        isChousen = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeByte(if (isCorrect) 1 else 0)
        parcel.writeByte(if (isChousen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerEntity> {
        override fun createFromParcel(parcel: Parcel): AnswerEntity {
            return AnswerEntity(parcel)
        }

        override fun newArray(size: Int): Array<AnswerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
