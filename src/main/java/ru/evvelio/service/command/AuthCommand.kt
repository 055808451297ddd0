/*
 * Base for Janet commands that sign a user in: after a successful request, onRequestSuccess sets
 * the analytics user id, subscribes to the user's FCM topics, and stores the last login email, the
 * user data, any subscription info and the login time in RxPreferences. calculateSizeFiles then
 * works from that stored user data to record cached audio and epub sizes, and the companion
 * patterns hold the input rules for logins and names.
 */
package ru.evvelio.service.command

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import io.janet.Command
import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.FileUtil
import java.util.regex.Pattern
import javax.inject.Inject

abstract class AuthCommand<T> : Command<T>() {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Subclasses call this with the user returned by the server; analytics must have been injected
     * first, since it is lateinit.
     */
    fun onRequestSuccess(
        context: Context,
        preferences: RxPreferences,
        userDataEntity: UserDataEntity
    ) {
        analytics.setUserId(userDataEntity.id.toString())
        //update FCM Topic
        handleEmail(preferences, userDataEntity)
        //save user data
        preferences.getObject(RxPreferences.KEY_USER_DATA).set(userDataEntity)
        userDataEntity.subscription?.let {
            preferences.getObject(RxPreferences.KEY_SUBSCRIPTION_INFO).set(it)
        }
        //set time when user enter to the app
        preferences.getLong("key_login_timestamp").set(System.currentTimeMillis())
    }

    private fun handleEmail(preferences: RxPreferences, userDataEntity: UserDataEntity) {
        subscribeFCMTopic(userDataEntity.userDataUpdateChannel)
        userDataEntity.summariesUpdateChannels?.forEach { subscribeFCMTopic(it) }

        userDataEntity.email?.let {
            preferences.getString("key_last_user_login").set(it)
        }
    }

    /**
     * Returns false on any exception.
     */
    protected fun calculateSizeFiles(preferences: RxPreferences, context: Context): Boolean {
        return try {
            val userEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()

            val sizes = FileUtil.calculateSizeFiles(context, userEntity)
            preferences.getFloat("key_cached_audio_size").set(sizes.audioSizeMB)
            preferences.getFloat("key_cached_epub_size").set(sizes.epubSizeMB)

            true
        } catch (ignore: Exception) {
            false
        }
    }

    private fun subscribeFCMTopic(topic: String?) {
        topic?.let {
            // Subscription is asynchronous; the listener only logs the outcome, and failures are
            // not retried.
            FirebaseMessaging.getInstance().subscribeToTopic(it)
                .addOnCompleteListener { task ->
                    Log.e("TAG", "subscribe to: $topic  result = ${task.isSuccessful}")
                }
        }
    }

    companion object {
        /**
         * Up to 70 Latin letters, digits, dots, @, hyphens or underscores; the {0,70} bound also
         * lets an empty string match.
         */
        val PATTERN_LOGIN: Pattern = Pattern.compile("[a-zA-Z0-9.@\\-_]{0,70}")
        //allows Cyrillic letters as well as Latin ones
        val PATTERN_NAME: Pattern = Pattern.compile("[\u0400-\u04ffa-zA-Z0-9.@\\-_ `']{2,50}")
    }
}
