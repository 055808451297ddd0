/*
 * Schedules a one-time reminder notification for a summary. It flags a per-book preference, then
 * enqueues NotifyWork with the summary id as input and the period's time as the delay. Success is
 * reported as soon as the work is queued, not when the notification fires.
 */
package ru.evvelio.service.command

import android.app.AlarmManager
import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.janet.Command
import io.janet.command.annotations.CommandAction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.service.workers.NotifyWork
import ru.evvelio.util.RemindPeriod

@CommandAction
class RemindCommand(var book: SummaryEntity, var period: RemindPeriod) : Command<Boolean>() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var alarmManager: AlarmManager
    @Inject
    lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<Boolean>) {
        // The key is the prefix plus the book id, so id "42" gives "key_reminder_id_prefix42".
        preferences.getBoolean("key_reminder_id_prefix${book.id}").set(true)
        val inputData = Data.Builder().putString("key_summary_id", book.id).build()
        scheduleNotification(period.getTime(), inputData)
        callback.onSuccess(true)
    }

    private fun scheduleNotification(delay: Long, data: Data) {
        // The delay is taken as milliseconds.
        val notificationWork = OneTimeWorkRequest.Builder(NotifyWork::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()

        val instance = WorkManager.getInstance(context)
        // The work is unique per book id with REPLACE, so a new reminder for the same book cancels
        // the pending one and restarts its delay. Other books are unaffected.
        instance.beginUniqueWork(book.id, ExistingWorkPolicy.REPLACE, notificationWork).enqueue()
    }
}
