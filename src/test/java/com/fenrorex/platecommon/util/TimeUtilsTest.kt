package com.fenrorex.platecommon.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.TimeZone

class TimeUtilsTest {

    @Test
    fun formatsAndParsesWithTheCallersPattern() {
        val utc = SimpleDateFormat("yyyy-MM-dd HH:mm").apply { timeZone = TimeZone.getTimeZone("UTC") }
        assertEquals("1970-01-02 00:00", TimeUtils.getTime(86_400_000L, utc))
        val date = TimeUtils.formatDate("2026-03-05", "yyyy-MM-dd")!!
        assertEquals(2, TimeUtils.getMonth(date))
        assertEquals("2026/03/05", TimeUtils.formatDate(date.time, "yyyy/MM/dd"))
        assertNull(TimeUtils.formatDate("not a date", "yyyy-MM-dd"))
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
        assertFalse(TimeUtils.isSameMonth(morning, lastYear))
        assertTrue(TimeUtils.compareTime(evening, morning))
        assertFalse(TimeUtils.compareTime(morning, morning))
    }

    @Test
    fun doubleClickGuardMeasuresFromTheLastAcceptedClick() {
        assertFalse(TimeUtils.dblClick(10_000))
        assertTrue(TimeUtils.dblClick(10_000))
        assertFalse(TimeUtils.dblClick(0))
    }
}
