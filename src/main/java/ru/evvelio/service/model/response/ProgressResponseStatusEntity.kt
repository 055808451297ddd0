/*
 * Gson model bundling lists of complete and favourite ids, string maps for audio, epub and test
 * progress, and update channel names, all under one numeric id.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProgressResponseStatusEntity {
    @SerializedName("complete")
    @Expose
    var complete: List<String>? = null

    @SerializedName("favourites")
    @Expose
    var favourites: List<String>? = null

    /**
     * Stays 0 if the JSON lacks id; every other field here is nullable and stays null when its key
     * is missing.
     */
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("progress_audio")
    @Expose
    var progressAudio: Map<String, String>? = null

    @SerializedName("progress_epub")
    @Expose
    var progressEpub: Map<String, String>? = null

    @SerializedName("summaries_update_channels")
    @Expose
    var summariesUpdateChannels: List<String>? = null

    @SerializedName("tests")
    @Expose
    var tests: Map<String, String>? = null

    @SerializedName("user_data_update_channel")
    @Expose
    var userDataUpdateChannel: String? = null
}
