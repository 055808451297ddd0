/*
 * Static helpers that build file request URLs and convert durations between milliseconds and mm:ss
 * or HH:mm:ss text.
 */
package ru.evvelio.service.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class StringUtil {

    companion object {

        const val BASE_URL = "https://api.bookservice.example/api/client/v2/file/get"
        private var minuteFormatter = SimpleDateFormat("mm:ss")
        private val timeFormat = SimpleDateFormat("HH:mm:ss")

        /**
         * Null stays null. Text already containing BASE_URL anywhere is returned unchanged, and
         * other text is appended to BASE_URL, so /42 becomes BASE_URL followed by /42.
         */
        fun getLoadString(action: String?): String? {
            action?.let {
                if (!action.contains(BASE_URL))
                    return BASE_URL + action
                else return action
            }

            return action
        }

        /**
         * Minutes are not wrapped at an hour: 125000 ms gives 02:05, and 3900000 ms gives 65:00.
         */
        fun timeToString(time: Long): String {
            val min = TimeUnit.MILLISECONDS.toMinutes(time)
            val sec = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            val minSt = min.toString()
            val secSt = sec.toString()
            val sb = StringBuilder()
            if (minSt.length == 1) {
                sb.append("0")
            }
            sb.append(min).append(":")
            if (secSt.length == 1) {
                sb.append("0")
            }
            sb.append(sec)
            return sb.toString()
        }

        fun parseDurationInMilliseconds(timeString: String?): Long {
            try {
                if (timeString != null) {
                    val date: Date
                    // Text longer than the five-character mm:ss pattern is read as HH:mm:ss, so
                    // 01:02:03 gives 3723000 ms and 02:05 gives 125000 ms. Unparseable text is
                    // logged and falls through to 0, as null does.
                    date = if (timeString.length > minuteFormatter.toPattern().length) timeFormat.parse(timeString) else minuteFormatter.parse(timeString)
                    return TimeUnit.HOURS.toMillis(date.hours.toLong()) +
                            TimeUnit.MINUTES.toMillis(date.minutes.toLong()) +
                            TimeUnit.SECONDS.toMillis(date.seconds.toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }
    }
}
