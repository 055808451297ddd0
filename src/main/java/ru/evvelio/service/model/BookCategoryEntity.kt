/*
 * Pairs a category id with its name, read from the JSON keys id and title, and copies both through
 * a Parcel.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BookCategoryEntity(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("title") var name: String? = null
) : Parcelable {
    /**
     * Starts from the defaults 0 and null, then reads id and name in the order that writeToParcel
     * writes them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): BookCategoryEntity {
            return BookCategoryEntity(parcel)
        }

        override fun newArray(size: Int): Array<BookCategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
