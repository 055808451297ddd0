/*
 * Carries an existing user's account fields and earlier progress into a sign-in request body.
 * Every constructor argument passes straight into an inner Data object, held in the data field.
 * Gson writes each Data property under the key in its annotation. Earlier progress goes out under
 * keys with a prev_ prefix.
 */
package ru.evvelio.service.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When no token is passed, a fixed default string is sent under prev_token.
 */
class SignInOldUserRequestEntity(
    email: String,
    subscriptionEndAt: String,
    isTrial: Boolean,
    fullName: String,
    type: String,
    token: String = "PREV_TOKEN_PLACEHOLDER",
    audioProgress: Map<Int, Int>,
    readingProgress: Map<Int, Int>,
    testProgress: Map<String, Int>,
    favoritesProgress: List<Int>,
    completeProgress: List<Int>
): ExtendDataRequest(){
    @SerializedName("data")
    @Expose
    var data = Data(email, subscriptionEndAt, isTrial, fullName, type, token, audioProgress, readingProgress, testProgress, favoritesProgress, completeProgress)


    /**
     * Each property takes the matching constructor argument as is, so the maps and lists are the
     * caller's own instances.
     */
    inner class Data(
        email: String,
        subscriptionEndAt: String,
        isTrial: Boolean,
        fullName: String,
        type: String,
        token: String,
        audioProgress: Map<Int, Int>,
        readingProgress: Map<Int, Int>,
        testProgress: Map<String, Int>,
        favoritesProgress: List<Int>,
        completeProgress: List<Int>
    ){
        @SerializedName("email")
        @Expose
        var email = email

        @SerializedName("subscription_and_at")
        @Expose
        var subscriptionEndAt = subscriptionEndAt

        @SerializedName("is_trial")
        @Expose
        var isTrial = isTrial

        @SerializedName("full_name")
        @Expose
        var fullName = fullName

        @SerializedName("type")
        @Expose
        var type = type

        @SerializedName("prev_token")
        @Expose
        var token = token

        // Audio and reading progress are keyed by Int, tests by String; Gson writes every map key
        // as a JSON string.
        @SerializedName("prev_audio_progress")
        @Expose
        var audioProgress = audioProgress

        @SerializedName("prev_reading_progress")
        @Expose
        var readingProgress = readingProgress

        @SerializedName("prev_tests_progress")
        @Expose
        var testProgress = testProgress

        // Favourites and completed items are plain lists of ints and are written as JSON arrays.
        @SerializedName("prev_favourites")
        @Expose
        var favoritesProgress = favoritesProgress

        @SerializedName("prev_complete")
        @Expose
        var completeProgress = completeProgress

    }
}
