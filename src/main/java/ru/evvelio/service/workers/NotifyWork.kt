/*
 * A WorkManager worker that turns a summary id from its input data into a reminder notification.
 * doWork first injects its dependencies and clears the stored reminder flag for that id. It then
 * subscribes to successful lookups for the id on the janet action pipe and only after that sends
 * the lookup command. The notification is built inside the subscriber and opens MainActivity on
 * that summary. The notification id and the PendingIntent request code both come from
 * result.id.hashCode().
 */
package ru.evvelio.service.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.janet.ActionPipe
import io.janet.ActionState
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.GetSummaryByIdCommand
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.MainActivity
import ru.evvelio.ui.controllers.SummaryController
import ru.evvelio.util.getComponent

class NotifyWork(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * Set by the inject call at the start of doWork; reading it before that throws for an
     * uninitialized lateinit.
     */
    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var getSummaryByIdCommand: ActionPipe<GetSummaryByIdCommand>

    /**
     * Kept in a field so the subscriber can dispose its own subscription once it has posted; null
     * until doWork subscribes.
     */
    var disposable: Disposable? = null

    override fun doWork(): Result {
        // Must run before anything else, since both injected fields are lateinit and read below.
        applicationContext.getComponent()
            .inject(this)

        val summaryId = inputData.getString(KEY_SUMMARY_ID)
        // A missing or empty id is only reported to Crashlytics, no notification is posted, and
        // the worker still ends in success.
        if (summaryId.isNullOrEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("summaryId is null"))
        } else {
            // The preference key is the fixed prefix plus the id, so id "42" clears
            // "key_reminder_id_prefix42".
            preferences.getBoolean("key_reminder_id_prefix" + summaryId).delete()

            // doWork returns success right after subscribing, so the notification is posted later
            // from this subscription, which disposes itself after its first success and ends when
            // the lookup fails.
            disposable = getSummaryByIdCommand.observeSuccess()
                .filter { it.summaryId == summaryId }
                .takeUntil(getSummaryByIdCommand.observe().filter { it.status == ActionState.Status.FAIL && it.action.summaryId == summaryId })
                .subscribe { getCommand ->
                    val result = getCommand.result

                    val intent = Intent(applicationContext, MainActivity::class.java).apply {
                        putExtra(MainActivity.KEY_START_SCREEN, MainActivity.StartScreen.Summary.ordinal)
                        putExtra(SummaryController.KEY_SUMMARY_ENTITY, result)
                    }

                    // The request code comes from the summary id hash, so reminders for different
                    // summaries keep separate PendingIntents. FLAG_UPDATE_CURRENT refreshes the
                    // extras when the same summary comes again.
                    val pendingIntent = PendingIntent.getActivity(
                        applicationContext,
                        result.id.hashCode(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val mNotificationManager = applicationContext
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // The channel has to exist before notify on Android O and later, so it is set
                    // up just before posting.
                    checkNotificationChannel(mNotificationManager)

                    val mBuilder = NotificationCompat.Builder(
                        applicationContext,
                        CHANNEL_ID
                    )
                        .setCategory(
                            NotificationCompat.CATEGORY_REMINDER
                        )
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setContentTitle(
                            "Напоминание"
                        )
                        .setContentText("Вы хотели прочесть: " + result.title)
                        .setPriority(
                            NotificationCompat.PRIORITY_DEFAULT
                        )
                        .setContentIntent(pendingIntent)
                        .setChannelId(CHANNEL_ID)
                        .setAutoCancel(true)

                    // It uses the same hash as the request code, so a new reminder for the same
                    // summary replaces the one already shown.
                    mNotificationManager.notify(result.id.hashCode(), mBuilder.build())

                    disposable?.dispose()
                }
            // Sent once the subscription above listens, so a quick result is not missed.
            getSummaryByIdCommand.send(GetSummaryByIdCommand(summaryId))
        }

        // The result does not wait for the lookup or the notification and does not reflect whether
        // either worked.
        return Result.success()
    }

    /**
     * On versions below O there are no channels, so nothing is done there. Otherwise the channel
     * is created at default importance each time a notification is posted.
     */
    private fun checkNotificationChannel(mNotificationManager: NotificationManager) {
        val importance: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel =
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    companion object {
        /**
         * Shared by the channel and the builder, so both must keep the same value.
         */
        const val CHANNEL_ID = "evvelio_app_channel_id"
        const val CHANNEL_NAME = "evvelio_reminder"
        /**
         * The input data key under which whoever enqueues this work must store the summary id.
         */
        const val KEY_SUMMARY_ID = "key_summary_id"
    }
}
