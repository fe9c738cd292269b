/*
 * Checks how a count of seconds splits into days, hours and minutes, how each formatter shortens
 * it, and that server times print in UTC+8.
 */
package com.ld.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeUtilsTest {
    @Test
    fun remainingTimesShowTheirDaysHoursAndMinutesAndServerTimesUtc8() {
        val context = RuntimeEnvironment.getApplication()
        // 2 days, 5 h, 30 min and 59 s; the 59 seconds are dropped, not rounded up to 31 minutes.
        val left = TimeUtils.daysToSeconds(2) + 5 * 3600 + 30 * 60 + 59
        assertEquals(Triple(2L, 5L, 30L), TimeUtils.splitDayHourMinute(left))
        assertEquals("2d 5h 30min", TimeUtils.formatSecondsWithUnits(context, left))
        assertEquals("2d 5h", TimeUtils.formatSecondsWithDays(context, left))
        assertEquals("2d", TimeUtils.formatSecondsShort(context, left))
        // Negative input prints as zero minutes.
        assertEquals("0min", TimeUtils.formatSecondsWithUnits(context, -5))
        // Epoch zero in UTC+8 is 08:00 on the same day.
        assertEquals("1970-01-01 08:00:00", TimeUtils.formatDateTime(0))
    }
}
