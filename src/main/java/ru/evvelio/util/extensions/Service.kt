/*
 * Builds an ongoing notification for a Service to show while it runs in the foreground. The public
 * extension passes the service as context to a private builder, which on Android O and later first
 * registers a low-importance channel and binds the builder to its id, then sets icon, ticker,
 * timestamp, title and text.
 */
package ru.evvelio.util.extensions

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import ru.evvelio.R

fun Service.createForegroundNotification(title: String, description: String): Notification {
    return createNotification(this, title, description)
}

private fun createNotification(context: Context, title: String, description: String): Notification {
    val builder = when {
        // From O onward a builder needs a channel id, so the channel is registered on every call,
        // always under the app name as its id.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            Notification.Builder(context, createChannel(context, title).id)
        }
        else -> {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
    }

    builder
        .setOngoing(true)
        .setSmallIcon(R.drawable.ic_notification_small)
        .setTicker(context.getString(R.string.app_name))
        .setWhen(System.currentTimeMillis())
        .setContentTitle(title)
        .setContentText(description)

    return builder.build()
}

private fun createChannel(context: Context, title: String): NotificationChannel {
    val channel = NotificationChannel(context.getString(R.string.app_name)
            , context.getString(R.string.listen_book)
            , NotificationManager.IMPORTANCE_LOW)
    // The notification title doubles as the channel description, so each call overwrites the
    // description of that one shared channel.
    channel.description = title
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(channel)

    return channel
}
