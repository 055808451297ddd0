/*
 * Groups a user's favourite and read book lists with reading, audio and test progress maps, stored
 * under the serialized keys.
 */
package ru.evvelio.service.model

import com.google.gson.annotations.SerializedName

class UserProgressDataEntity(

    @SerializedName("favourite")
    var favourite: List<String> = ArrayList(),

    @SerializedName("read")
    var read: List<String> = ArrayList(),

    @SerializedName("reading_progress")
    var readingProgress: HashMap<String, String> = HashMap(),

    @SerializedName("audio_progress")
    var audioProgress: HashMap<String, String> = HashMap(),

    @SerializedName("test_progress")
    var testProgress: HashMap<String, String> = HashMap()

) {

    /**
     * True only when all five collections are empty; one entry in any list or map makes it false.
     */
    fun isEmpty(): Boolean {
        return favourite.isEmpty() &&
                read.isEmpty() &&
                readingProgress.isEmpty() &&
                audioProgress.isEmpty() &&
                testProgress.isEmpty()
    }
}
