/*
 * A question with its answers, filled by Gson from the "id", "title" and "answers" keys and passed
 * between Android components as a Parcelable.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class QuestionEntity() : Parcelable {
    @SerializedName("id") var id: Int = 0
    @SerializedName("title") var title: String? = null
    @SerializedName("answers") var answers: List<AnswerEntity>? = null

    /**
     * Reads id, title and answers in the order writeToParcel writes them; changing one order
     * without the other shifts every field that follows.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
        // A null list written by writeTypedList comes back null here, not empty.
        answers = parcel.createTypedArrayList(AnswerEntity.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeTypedList(answers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionEntity> {
        override fun createFromParcel(parcel: Parcel): QuestionEntity {
            return QuestionEntity(parcel)
        }

        override fun newArray(size: Int): Array<QuestionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
