/*
 * Tests TimeUtils on the plain JVM. It covers parsing and formatting with caller-given patterns,
 * day and month comparisons, the double-click guard, and the relative "recent time" text in
 * Chinese. Dates are parsed and compared in the machine's default time zone, except where a UTC
 * formatter is passed in explicitly.
 */
package com.fenrorex.platecommon.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class TimeUtilsTest {

    @Test
    fun formatsAndParsesWithTheCallersPattern() {
        // A UTC formatter makes the result independent of the machine's zone: 86,400,000 ms is
        // exactly one day after the epoch, so it reads 1970-01-02 00:00.
        val utc = SimpleDateFormat("yyyy-MM-dd HH:mm").apply { timeZone = TimeZone.getTimeZone("UTC") }
        assertEquals("1970-01-02 00:00", TimeUtils.getTime(86_400_000L, utc))
        val date = TimeUtils.formatDate("2026-03-05", "yyyy-MM-dd")!!
        // The month comes back zero-based, as with Calendar.MONTH: March gives 2.
        assertEquals(2, TimeUtils.getMonth(date))
        assertEquals("2026/03/05", TimeUtils.formatDate(date.time, "yyyy/MM/dd"))
        assertNull(TimeUtils.formatDate("not a date", "yyyy-MM-dd"))
        // The pattern holds letters SimpleDateFormat rejects, so both the string parse and the
        // millisecond format are expected to return null rather than throw.
        assertNull(TimeUtils.formatDate("2026-03-05", "bad pattern q"))
        assertNull(TimeUtils.formatDate(0L, "bad pattern q"))
    }

    @Test
    fun sameDaySameMonthAndOrderRules() {
        val morning = TimeUtils.formatDate("2026-03-05 08:00", "yyyy-MM-dd HH:mm")!!
        val evening = TimeUtils.formatDate("2026-03-05 23:00", "yyyy-MM-dd HH:mm")!!
        val nextMonth = TimeUtils.formatDate("2026-04-05 08:00", "yyyy-MM-dd HH:mm")!!
        val lastYear = TimeUtils.formatDate("2025-03-05 08:00", "yyyy-MM-dd HH:mm")!!
        assertTrue(TimeUtils.isSameDay(morning, evening))
        assertFalse(TimeUtils.isSameDay(morning, nextMonth))
        assertTrue(TimeUtils.isSameMonth(morning, evening))
        assertFalse(TimeUtils.isSameMonth(morning, nextMonth))
        // The same month in a different year is expected to differ, so the year is part of the
        // comparison.
        assertFalse(TimeUtils.isSameMonth(morning, lastYear))
        assertTrue(TimeUtils.compareTime(evening, morning))
        // compareTime(a, b) is expected to be true only when a is strictly later; equal times give
        // false.
        assertFalse(TimeUtils.compareTime(morning, morning))
    }

    @Test
    fun doubleClickGuardMeasuresFromTheLastAcceptedClick() {
        assertFalse(TimeUtils.dblClick(10_000))
        // A second call within the 10,000 ms interval reports true, which marks it as a double
        // click.
        assertTrue(TimeUtils.dblClick(10_000))
        // An interval of 0 treats the next call as not a double click.
        assertFalse(TimeUtils.dblClick(0))
    }

    @Test
    fun recentTimeNamesTodayYesterdayThisWeekAndOlder() {
        // recent() steps the calendar back daysAgo days. For past days it pins the time to 09:05
        // so the expected text is fixed, then passes the milliseconds as a decimal string.
        fun recent(daysAgo: Int): Pair<String, Calendar> {
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
            if (daysAgo > 0) day.set(Calendar.HOUR_OF_DAY, 9).also { day.set(Calendar.MINUTE, 5) }
            return TimeUtils.getRecentTimeyyyy_MM_dd(day.timeInMillis.toString()) to day
        }
        val (today, now) = recent(0)
        assertEquals(SimpleDateFormat("HH:mm").format(now.time), today)
        assertEquals("昨天 09:05", recent(1).first)
        val (twoDaysAgo, day) = recent(2)
        val weekday = day.get(Calendar.DAY_OF_WEEK)
        // Weeks here start on Monday. When today is Monday or Tuesday, two days ago falls in the
        // previous week, so the full date is expected instead of a weekday name.
        val lastWeek = now.get(Calendar.DAY_OF_WEEK) in listOf(Calendar.MONDAY, Calendar.TUESDAY)
        val names = mapOf(Calendar.MONDAY to "一", Calendar.TUESDAY to "二", Calendar.WEDNESDAY to "三",
            Calendar.THURSDAY to "四", Calendar.FRIDAY to "五", Calendar.SATURDAY to "六", Calendar.SUNDAY to "日")
        assertEquals(if (lastWeek) SimpleDateFormat("yyyy年MM月dd日 09:05").format(day.time) else "星期${names[weekday]} 09:05", twoDaysAgo)
        val (older, old) = recent(8)
        assertEquals(SimpleDateFormat("yyyy年MM月dd日 09:05").format(old.time), older)
        // Text that is not a number of milliseconds is expected to give an empty string.
        assertEquals("", TimeUtils.getRecentTimeyyyy_MM_dd("not a time"))
    }
}
