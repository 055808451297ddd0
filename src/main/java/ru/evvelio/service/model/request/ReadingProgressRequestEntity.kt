/*
 * Builds a text-progress report that carries its own annotated data object instead of the map from
 * BaseRequestEntity, alongside the inherited extend_data.
 */
package ru.evvelio.service.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReadingProgressRequestEntity(
    summaryId: String,
    textProgress: Int? = null
) : ExtendDataRequest() {
    @Expose
    @SerializedName("data")
    var data: Data = Data()

    init {
        data.summaryId = summaryId
        // With no progress, text_progress stays null. A value such as 45 is nested as percentage.
        textProgress?.let { intProgress ->
            data.textProgress = TextProgress()
            data.textProgress?.percentage = intProgress
        }
    }

    /**
     * The outer summaryId is copied in by init, so it is empty only until construction finishes.
     */
    inner class Data {
        @Expose
        @SerializedName("text_progress")
        var textProgress: TextProgress? = null

        @Expose
        @SerializedName("summary_id")
        var summaryId: String = ""

    }

    inner class TextProgress {
        @Expose
        @SerializedName("percentage")
        var percentage = 0
    }
}
