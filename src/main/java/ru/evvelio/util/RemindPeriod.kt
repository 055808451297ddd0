/*
 * Reminder intervals stored as milliseconds; getTime returns the stored value, for example DAY_2
 * gives 172,800,000.
 */
package ru.evvelio.util

import java.util.concurrent.TimeUnit

enum class RemindPeriod(var inMilliseconds: Long) {
    DAY_1(TimeUnit.DAYS.toMillis(1)),
    DAY_2(TimeUnit.DAYS.toMillis(2)),
    DAY_3(TimeUnit.DAYS.toMillis(3)),
    DAY_5(TimeUnit.DAYS.toMillis(5)),
    TEST(TimeUnit.SECONDS.toMillis(10));

    fun getTime(): Long {
        return inMilliseconds
    }
}
