/*
 * Holds the action of an incoming notification, which Gson maps from the action string to an enum
 * constant; the class is open so that specific notification types can extend it.
 */
package ru.evvelio.service.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseNotificationEntity {

    @SerializedName("action")
    @Expose
    var action: Action? = null

    /**
     * Each constant matches the JSON string in its annotation, not its own Kotlin name.
     */
    enum class Action {
        @SerializedName("subscription_update") SubscriptionUpdate,
        @SerializedName("user_summaries_complete_update") SummaryComplete,
        @SerializedName("user_summaries_audio_progress_update") AudioProgressUpdate,
        @SerializedName("user_summaries_text_progress_update") TextProgressUpdate,
        @SerializedName("user_summaries_favourite_update") FavouriteUpdate,
        @SerializedName("user_summaries_tests_update") TestUpdate
    }
}
