/*
 * Logs the user out of the app. It stops the music service, signs out of social auth and reads the
 * saved login and password. If no password is saved, it also wipes the API token, cached data,
 * every preference and stored summaries. It then marks the user logged out with onboarding done,
 * writes the login back, leaves push topics and reports true.
 */
package ru.evvelio.service.command

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.player.MusicService
import ru.evvelio.service.repository.CachedDataRepository
import ru.evvelio.service.social.SocialAuthManager
import ru.evvelio.service.util.RxPreferences

@CommandAction
class LogoutCommand : Command<Boolean>() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var summaryDao: SummaryDao
    @Inject
    lateinit var cachedDataRepository: CachedDataRepository
    @Inject
    lateinit var socialAuthManager: SocialAuthManager

    override fun run(callback: CommandCallback<Boolean>) {
        context.stopService(Intent(context, MusicService::class.java))
        socialAuthManager.signOut()
        // The login and password are read before anything is cleared, so the values still exist
        // after preferences.clear() removes them from storage.
        val lastUserLogin = preferences.getString("key_last_user_login")
        val lastUserEmail = lastUserLogin.get()
        val lastUserPass = preferences.getString("key_last_user_password").get()

        // Local data is wiped only when the saved password is null or empty. With a saved
        // password, the token, caches and summaries stay.
        if (lastUserPass.isNullOrEmpty()) {
            preferences.getString("key_api_token").delete()
            cachedDataRepository.clear()
            preferences.clear()
            summaryDao.deleteAllStatus()
            summaryDao.deleteAll()
        }

        preferences.getBoolean("key_user_login").set(false)
        preferences.getBoolean("key_has_onboarding").set(true)

        // restore last entered login email
        lastUserLogin.set(lastUserEmail)
        // A failure while unsubscribing is only printed, so logout still reports success.
        try {
            unsubscribeFrom(lastUserEmail)
        }catch (e:Exception){
            e.printStackTrace()
        }

        callback.onSuccess(true)
    }

    private fun unsubscribeFrom(email: String) {
        var email = email
        if (email.contains("@")){
            email = email.replace("@", "_", true)
        }
        FirebaseMessaging.getInstance().unsubscribeFromTopic(email)
                .addOnCompleteListener { task -> Log.e("TAG", "unsubscribe from: $email result = ${task.isSuccessful}") }
        FirebaseMessaging.getInstance().unsubscribeFromTopic("summary_update")
                .addOnCompleteListener { task -> Log.e("TAG", "unsubscribe from: summary_update result = ${task.isSuccessful}") }
    }
}
