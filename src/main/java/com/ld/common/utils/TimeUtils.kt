package com.ld.common.utils

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.ld.common.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Remaining times (in seconds) of devices and game time as the screens show them, and server times
 * (epoch milliseconds) in the servers' zone, UTC+8, which the screens name beside them.
 */
object TimeUtils {
    private const val MINUTE = 60L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    fun daysToSeconds(days: Int): Long = days * DAY

    /** Whole days, hours and minutes of a remaining time; a negative one counts as 0. */
    fun splitDayHourMinute(seconds: Long): Triple<Long, Long, Long> {
        val s = seconds.coerceAtLeast(0)
        return Triple(s / DAY, s % DAY / HOUR, s % HOUR / MINUTE)
    }

    /** "2d 5h 30min": every unit that is not 0, and "0min" when all are. */
    fun formatSecondsWithUnits(context: Context?, seconds: Long): String {
        val (d, h, m) = splitDayHourMinute(seconds)
        return join(context, listOf(d to R.string.common_unit_day, h to R.string.common_unit_hour, m to R.string.common_unit_minute))
    }

    /** "2d 5h": days and hours, minutes only when less than an hour is left. */
    fun formatSecondsWithDays(context: Context?, seconds: Long): String {
        val (d, h, m) = splitDayHourMinute(seconds)
        if (d == 0L && h == 0L) return join(context, listOf(m to R.string.common_unit_minute))
        return join(context, listOf(d to R.string.common_unit_day, h to R.string.common_unit_hour))
    }

    /** The largest unit alone: "2d", "5h", "30min". */
    fun formatSecondsShort(context: Context?, seconds: Long): String {
        val (d, h, m) = splitDayHourMinute(seconds)
        val part = if (d > 0) d to R.string.common_unit_day else if (h > 0) h to R.string.common_unit_hour else m to R.string.common_unit_minute
        return join(context, listOf(part))
    }

    /** "2024-05-01 13:45:00" in UTC+8. */
    fun formatDateTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT+08:00") }
            .format(Date(millis))

    private fun join(context: Context?, parts: List<Pair<Long, Int>>): String {
        val res = (context ?: Utils.getApp()).resources
        val shown = parts.filter { it.first > 0 }.ifEmpty { listOf(parts.last().copy(first = 0L)) }
        return shown.joinToString(" ") { "${it.first}${res.getString(it.second)}" }
    }
}
