/*
 * Decides from stored preferences whether the rate popup should appear, and advances its reminder
 * schedule. handleRateSatus watches two content triggers and, on each emission, re-reads every
 * flag and timestamp in checkState, which emits true only when all four conditions hold.
 * updateAttemptStatus steps a stored stage through the Attempt values and, past the last one,
 * marks the app rated. updateRemindTimestamp and needRemind use that stage's dayCount as the wait
 * period. All of this state lives in preferences, so it outlives the instance.
 */
package ru.evvelio.business

import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evvelio.service.util.RxPreferences

class RatePopupInteractorImpl @Inject constructor(private val preferences: RxPreferences) : RatePopupInteractor {

    companion object {

        val TAG = "RatePopup"
    }

    /**
     * The ordinal is the value stored under the show-attempt key, so that value must stay within
     * 0..2 for the values() lookups; dayCount is the wait for that stage, e.g. WEEK needs 7 whole
     * days.
     */
    enum class Attempt(var dayCount: Int) {
        DAY(1), WEEK(7), MONTH(30)
    }

    private var showAttemptPeriodValue: Int = 0

    override fun handleRateSatus(): Observable<Boolean> {
        // asObservable emits the current value on subscription and again on each later change, so
        // every trigger write re-runs the whole check.
        return preferences.getBoolean("key_player_listen_trigger").asObservable()
                .mergeWith(preferences.getBoolean("key_summary_read_trigger").asObservable())
                .flatMap { checkState() }
    }

    private fun checkState(): Observable<Boolean> {
        val summaryRead = preferences.getBoolean("key_summary_read_trigger")
        val playerTrigger = preferences.getBoolean("key_player_listen_trigger")
        val rateAlready = preferences.getBoolean("key_rate_already")

        val hasRateContent = playerTrigger.get() || summaryRead.get()
        val leftDay = isLeftDay()
        val needRemind = needRemind()
        val notRateAlready = !rateAlready.get()

        logNeedRateStatus(hasRateContent, leftDay, needRemind, notRateAlready)
        // emits only when the popup should be shown, after a short delay
        return Observable.just(hasRateContent && leftDay && needRemind && notRateAlready)
                .observeOn(Schedulers.computation())
                .filter { it }
                .delay(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateAttemptStatus() {
        val showingAttemptPref = preferences.getInteger("key_rate_show_attempt", Attempt.DAY.ordinal)

        // Stage 0 becomes 1 and stage 1 becomes 2; once the stored stage is 2 (MONTH), the next
        // call stops further prompts by marking the app rated.
        if (showingAttemptPref.get() < Attempt.MONTH.ordinal) {
            // The counter takes up the stored stage, which outlives this instance, and writes the
            // next one.
            showAttemptPeriodValue = showingAttemptPref.get()
            showingAttemptPref.set(++showAttemptPeriodValue)
            logAttemptValue(showingAttemptPref)
        } else {
            showAttemptPeriodValue = 0
            setRatedAlready(true)
        }
    }

    override fun updateRemindTimestamp() {
        val attempts = Attempt.values()
        // The stored stage indexes Attempt.values() directly, so it must be 0, 1 or 2.
        val period = attempts[preferences.getInteger("key_rate_show_attempt", Attempt.DAY.ordinal).get()].dayCount
        preferences.getLong("key_remind_timestamp").set(System.currentTimeMillis() + period)
    }

    private fun isLeftDay(): Boolean {
        // With no stored login time, the default is the start of the previous UTC day, so the
        // difference is between one and two days and the check passes; e.g. at 10:00 today the gap
        // is 34 hours, giving 1 day.
        val startOfYesterday = TimeUnit.DAYS.toMillis(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - 1)
        val loginTimeStamp = preferences.getLong("key_login_timestamp", startOfYesterday)

        val daysPassed = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - loginTimeStamp.get())
        return daysPassed >= Attempt.DAY.dayCount
    }

    private fun needRemind(): Boolean {
        val startOfYesterday = TimeUnit.DAYS.toMillis(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - 1)
        val remindTimestamp = preferences.getLong("key_remind_timestamp", startOfYesterday)
        val currentAttemptValue = preferences.getInteger("key_rate_show_attempt", Attempt.DAY.ordinal)

        // toDays truncates, so at the WEEK stage this needs at least 7 full days since the stored
        // reminder time.
        val daysPassed = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - remindTimestamp.get())
        return daysPassed >= Attempt.values()[currentAttemptValue.get()].dayCount
    }

    override fun isRatedAlready(): Boolean = preferences.getBoolean("key_rate_already").get()

    override fun setRatedAlready(isRated: Boolean) {
        preferences.getBoolean("key_rate_already").set(isRated)
    }

    private fun logAttemptValue(showingAttemptPref: Preference<Int>) {
    }

    private fun logNeedRateStatus(hasRateContent: Boolean, leftDay: Boolean, needRemind: Boolean, notRateAlready: Boolean) {
    }
}
