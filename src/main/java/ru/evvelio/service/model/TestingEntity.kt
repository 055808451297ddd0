/*
 * Moves a test (id, title, maximum and passing scores, question list) between JSON and Android
 * Parcels. Gson maps the fields marked Expose under their serialized names. The Parcel constructor
 * and writeToParcel must read and write the same fields in the same order.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TestingEntity() : Parcelable {

    @Expose
    @SerializedName("id")
    var id: String = "0"

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("max_score")
    var maxScore: Int = 0

    @Expose
    @SerializedName("score_to_pass")
    var scoreToPass: Int = 0

    @Expose
    @SerializedName("questions")
    var questions: List<QuestionEntity>? = null


    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other shifts every later value. A null id read back becomes an empty string, not the "0"
     * default.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        title = parcel.readString()
        maxScore = parcel.readInt()
        scoreToPass = parcel.readInt()
        // A null list written by writeTypedList comes back as null here, so questions stays
        // nullable after the round trip.
        questions = parcel.createTypedArrayList(QuestionEntity.CREATOR)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeInt(maxScore)
            writeInt(scoreToPass)
            writeTypedList(questions)
        }
    }

    /**
     * The Android framework uses this companion, named CREATOR, to rebuild parcelled instances;
     * newArray returns nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<TestingEntity> {
        override fun createFromParcel(parcel: Parcel): TestingEntity {
            return TestingEntity(parcel)
        }

        override fun newArray(size: Int): Array<TestingEntity?> {
            return arrayOfNulls(size)
        }
    }
}
