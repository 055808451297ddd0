/*
 * Builds an audio-progress report that carries its own annotated data object instead of the map
 * from BaseRequestEntity, alongside the inherited extend_data.
 */
package ru.evvelio.service.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListeningProgressRequestEntity(summaryId: String, audioProgress: Long? = null) :
    ExtendDataRequest() {

    @Expose
    @SerializedName("data")
    var data: Data = Data()

    init {
        data.summaryId = summaryId
        // With no progress, audio_progress stays null. A value such as 90000 is nested as
        // milli_seconds.
        audioProgress?.let { progress ->
            data.audioProgress = AudioProgress()
            data.audioProgress?.timeStamp = progress
        }
    }

    /**
     * The outer summaryId is copied in by init, so it is empty only until construction finishes.
     */
    inner class Data {
        @Expose
        @SerializedName("audio_progress")
        var audioProgress: AudioProgress? = null

        @Expose
        @SerializedName("summary_id")
        var summaryId: String = ""

    }

    inner class AudioProgress {
        @Expose
        @SerializedName("milli_seconds")
        var timeStamp = 0L
    }
}
