/*
 * Carries an audio duration in milliseconds, filled from the duration_ms JSON key and sent through
 * a Parcel as a single long.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AudioEntity() : Parcelable {
    @SerializedName("duration_ms")
    @Expose
    var durationMs: Long = 0
    constructor(parcel: Parcel) : this() {
        // Reads the one long that writeToParcel writes, so a new field has to be added to both
        // methods in the same order.
        durationMs = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(durationMs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioEntity> {
        override fun createFromParcel(parcel: Parcel): AudioEntity {
            return AudioEntity(parcel)
        }

        override fun newArray(size: Int): Array<AudioEntity?> {
            return arrayOfNulls(size)
        }
    }
}
