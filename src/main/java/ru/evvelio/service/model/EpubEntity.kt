/*
 * Carries the file name of an epub, read from the file_name JSON key and sent through a Parcel as
 * a single nullable string.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EpubEntity() : Parcelable {
    @SerializedName("file_name")
    @Expose
    var fileName: String? = null

    constructor(parcel: Parcel) : this() {
        // Must match writeToParcel, which writes only this string; a null name comes back as null.
        fileName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpubEntity> {
        override fun createFromParcel(parcel: Parcel): EpubEntity {
            return EpubEntity(parcel)
        }

        override fun newArray(size: Int): Array<EpubEntity?> {
            return arrayOfNulls(size)
        }
    }
}
