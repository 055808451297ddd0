/*
 * Holds one playable track's id, title, author, cover and url, and passes it between Android
 * components as a Parcelable. It is built from a SummaryEntity plus a url, or rebuilt from a
 * Parcel in the order writeToParcel uses.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import ru.evvelio.util.getCover

class TrackEntity(
    var id: String = "",
    var title: String = "",
    var author: String = "",
    var logo: String = "",
    var url: String = ""
) : Parcelable {

    /**
     * Takes the id from the book and turns a null title, authors or cover into an empty string, so
     * every property stays non-null; the url comes from the caller.
     */
    constructor(book: SummaryEntity, url: String) : this(
        book.id,
        book.title ?: "",
        book.authors ?: "",
        book.getCover() ?: "",
        url
    )

    /**
     * Reads five strings in the order writeToParcel writes them; a null read becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun toString(): String {
        return "TrackEntity(id=$id, title='$title', author='$author', logo='$logo', url='$url')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(author)
            writeString(logo)
            writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackEntity> {
        override fun createFromParcel(parcel: Parcel): TrackEntity {
            return TrackEntity(parcel)
        }

        override fun newArray(size: Int): Array<TrackEntity?> {
            return arrayOfNulls(size)
        }
    }
}
