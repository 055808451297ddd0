/*
 * Describes one book: Gson fills the metadata from the server, and the read, favourite and
 * progress fields hold local state that setStatus copies in from a BookStatusEntity. The whole
 * object travels through a Parcel, and the parcel constructor reads its fields in the exact order
 * writeToParcel writes them, so a new field must sit at the same position in both methods.
 * Equality and the hash depend only on id, so two copies of a book with different progress count
 * as the same entry in sets and maps.
 */
package ru.evvelio.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BookEntity() : Parcelable {

    @SerializedName("id") var id: Int = 0
    @SerializedName("category") var category: String? = null
    @SerializedName("category_name") var categoryName: String? = null
    @SerializedName("title") var title: String = ""
    @SerializedName("longtitle") var longtitle: String? = null
    @SerializedName("title_eng") var titleEng: String? = null
    @SerializedName("author") var author: String = ""
    @SerializedName("intro") var intro: String? = null
    @SerializedName("image") var image: String? = null
    @SerializedName("image_small") var imageSmall: String = ""
    @SerializedName("audio") var audio: String? = null
    @SerializedName("duration") var duration: String? = null
    @SerializedName("video") var video: String? = null
    @SerializedName("url") var url: String? = null
    @SerializedName("graph") var graph: String? = null
    @SerializedName("epub") var epub: String? = null
    @SerializedName("test") var test: Int? = null
    @SerializedName("amazon") var amazon: String? = null
    /**
     * The default is an empty list, but a JSON null sets this field to null; a null list is
     * written to the parcel as null and reads back as null.
     */
    @SerializedName("readmore") var readMore: List<String>? = emptyList()
    @SerializedName("filters") var filters: List<Int> = ArrayList()

    /**
     * These fields have no serialized name; setStatus overwrites the first four, and it never
     * changes isDeleteText.
     */
    var isRead: Boolean = false
    var isFavorite: Boolean = false
    var readProgress: Int = 0
    var listenProgress: Int = 0
    var isDeleteText = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        category = parcel.readString()
        categoryName = parcel.readString()
        // For the non-null string fields, a null read from the parcel falls back to an empty
        // string so that the non-null type still holds.
        title = parcel.readString() ?: ""
        longtitle = parcel.readString()
        titleEng = parcel.readString()
        author = parcel.readString() ?: ""
        intro = parcel.readString()
        image = parcel.readString()
        imageSmall = parcel.readString() ?: ""
        audio = parcel.readString()
        duration = parcel.readString()
        video = parcel.readString()
        url = parcel.readString()
        graph = parcel.readString()
        epub = parcel.readString()
        // writeValue tags a null value, so a missing test number reads back as null rather than 0,
        // and the safe cast gives null for anything that is not an Int.
        test = parcel.readValue(Int::class.java.classLoader) as? Int
        amazon = parcel.readString()
        readMore = parcel.createStringArrayList()
        isRead = parcel.readByte() != 0.toByte()
        isFavorite = parcel.readByte() != 0.toByte()
        readProgress = parcel.readInt()
        listenProgress = parcel.readInt()
        isDeleteText = parcel.readByte() != 0.toByte()
    }

    /**
     * Copies the read flag, the favourite flag and both progress values, then returns this so
     * calls can be chained; the status id, book id and download flags are not copied.
     */
    fun setStatus(status: BookStatusEntity): BookEntity {
        isRead = status.isRead
        isFavorite = status.isFavorite
        readProgress = status.readProgress
        listenProgress = status.listenProgress
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(category)
        parcel.writeString(categoryName)
        parcel.writeString(title)
        parcel.writeString(longtitle)
        parcel.writeString(titleEng)
        parcel.writeString(author)
        parcel.writeString(intro)
        parcel.writeString(image)
        parcel.writeString(imageSmall)
        parcel.writeString(audio)
        parcel.writeString(duration)
        parcel.writeString(video)
        parcel.writeString(url)
        parcel.writeString(graph)
        parcel.writeString(epub)
        parcel.writeValue(test)
        parcel.writeString(amazon)
        parcel.writeStringList(readMore)
        parcel.writeByte(if (isRead) 1 else 0)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeInt(readProgress)
        parcel.writeInt(listenProgress)
        parcel.writeByte(if (isDeleteText) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BookEntity

        // Only id decides equality: two books with id 7 but different progress are equal, which is
        // consistent with hashCode returning that same id.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookEntity> {
        override fun createFromParcel(parcel: Parcel): BookEntity {
            return BookEntity(parcel)
        }

        override fun newArray(size: Int): Array<BookEntity?> {
            return arrayOfNulls(size)
        }
    }
}
