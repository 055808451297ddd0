/*
 * Handles Firebase Cloud Messaging callbacks: a new registration token triggers a
 * SetPushSettingsCommand through the injected action pipe. Received messages are only passed on to
 * the base class.
 */
package ru.evvelio.service.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.janet.ActionPipe
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.SetPushSettingsCommand
import ru.evvelio.ui.MainActivity
import ru.evvelio.util.getComponent

class AppFirebaseMsgService : FirebaseMessagingService() {

    @Inject
    lateinit var setPushCommand: ActionPipe<SetPushSettingsCommand>

    /**
     * Injection has to run before send because setPushCommand is lateinit and is filled only by
     * inject. The token string itself is not put into the command.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        application?.getComponent()?.inject(this)
        setPushCommand.send(SetPushSettingsCommand())
    }

    /**
     * No handling beyond the base implementation.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    private fun sendNotification(messageBody: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle("Firabase message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(0, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "AppFirebaseMsgService"
    }
}
