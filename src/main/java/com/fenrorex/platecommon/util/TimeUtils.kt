/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone. A
 * millisecond-timestamp string goes through getRecentTimeyyyy_MM_dd, which turns it into a Date
 * and passes it to getRecentTime; that method uses isSameDay and numToUpper to build a relative
 * label. dblClick keeps the last accepted click in the shared field time, so every caller shares
 * one throttle.
 */
package com.fenrorex.platecommon.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *    function :时间相关工具类
 */
object TimeUtils {

    /**
     * Used both for parsing and as the fallback output for dates outside the current week.
     */
    private const val yyyy_MM_dd_HH_mm_local = "yyyy年MM月dd日 HH:mm"
    /**
     * 根据时间戳返回指定格式时间
     * @param timeInMillis : 时间戳
     * @param dateFormat: 指定格式
     * @return
     */
    fun getTime(timeInMillis: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(timeInMillis))
    }

    /**
     * Starts at 0, so the first gap equals the whole epoch time and normally exceeds the interval.
     */
    private var time: Long = 0

    /**
     * @param interval ms
     * @return
     */
    fun dblClick(interval: Long): Boolean {
        val temp = System.currentTimeMillis() - time
        // A call within interval ms of the last accepted one returns true and leaves time
        // unchanged, so the window counts from the first click. For example, with interval 500 and
        // clicks at 0, 300 and 700 ms: 300 returns true, and 700 returns false and resets time. A
        // negative gap after a clock change is not treated as a double click.
        if (0 <= temp && interval > temp) {
            return true
        }
        time = System.currentTimeMillis()
        return false
    }

    /**
     * 将 "yyyy年MM月dd日 HH:mm" 格式的字符串转为日期
     *
     * @param datestr 日期字符串
     * @return 解析失败时返回 null
     */
    private fun strToDateLoc_yyyy_MM_dd_HH_mm(datestr: String): Date? {
        var mydate: Date? = null
        try {
            val sdf = SimpleDateFormat(yyyy_MM_dd_HH_mm_local)
            mydate = sdf.parse(datestr)
        } catch (e: Exception) {

        }

        return mydate
    }

    fun getRecentTimeyyyy_MM_dd(timeString: String): String {
        var mydate: Date? = null
        try {
            // A non-numeric string throws, gets printed and leaves mydate null, so the result is
            // an empty string.
            mydate = Date(timeString.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return getRecentTime(timeString, mydate)
    }

    private fun getRecentTime(timeString: String, date: Date?): String {
        if (date == null) {
            return ""
        }
        // Today gives "HH:mm", yesterday "昨天 HH:mm", an earlier day of this week (Monday first)
        // "星期X HH:mm", anything else the full yyyy年MM月dd日 HH:mm.
        val hourMinute = SimpleDateFormat("HH:mm").format(date)
        val now = Calendar.getInstance()
        if (isSameDay(date, now.time)) {
            return hourMinute
        }
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        if (isSameDay(date, yesterday.time)) {
            return "昨天 $hourMinute"
        }
        val weekStart = Calendar.getInstance()
        weekStart.set(Calendar.HOUR_OF_DAY, 0)
        weekStart.set(Calendar.MINUTE, 0)
        weekStart.set(Calendar.SECOND, 0)
        weekStart.set(Calendar.MILLISECOND, 0)
        // (DAY_OF_WEEK + 5) % 7 is the number of days since Monday: Wednesday (4) gives 2, Sunday
        // (1) gives 6 and Monday (2) gives 0. Subtracting it from today at midnight gives Monday
        // 00:00.
        weekStart.add(Calendar.DAY_OF_MONTH, -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        // Today and yesterday were already handled. Future dates fail the before-now test and get
        // the full format.
        if (!date.before(weekStart.time) && date.before(now.time)) {
            val day = Calendar.getInstance()
            day.time = date
            // DAY_OF_WEEK runs Sunday=1..Saturday=7; numToUpper wants Monday=1..Sunday=7.
            return "星期" + numToUpper((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1) + " " + hourMinute
        }
        return SimpleDateFormat(yyyy_MM_dd_HH_mm_local).format(date)
    }

    /**
     * Concatenates the u1 entry for each decimal digit of num. Here it is only called with 1 to 7:
     * 3 gives 三, and 7 maps to 日 for Sunday.
     */
    private fun numToUpper(num: Int): String {
        val u1 = arrayOf("〇", "一", "二", "三", "四", "五", "六", "日")
        //将num转换成字符数组
        val num_str = num.toString()
        val cs = num_str.toCharArray()
        //保存对应的中文数字
        var num_ch = ""
        for (digit in cs) {
            num_ch += u1[digit.toString().toInt()]
        }
        return num_ch

    }

    /**
     * 判断是否为同一个月
     *
     * @param t1
     * @param t2
     * @return
     */
    fun isSameMonth(t1: Date, t2: Date): Boolean {
        // Comparing formatted strings judges both dates by year and month in the default time
        // zone.
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(t1) == format.format(t2)
    }

    /**
     * 判断是否为同一天
     *
     * @param t1
     * @param t2
     * @return
     */
    fun isSameDay(t1: Date, t2: Date): Boolean {
        // Two times on the same calendar day in the default time zone produce equal strings,
        // whatever their hours.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(t1) == format.format(t2)

    }

    /**
     * 判断前者日期是否在后者之后   @return
     */
    fun compareTime(t1: Date, t2: Date): Boolean {
        return t1.time > t2.time

    }

    /**
     * 根据日期获取月份
     *
     * @param t
     * @return
     */
    fun getMonth(t: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = t
        // Calendar.MONTH is zero-based, so January gives 0 and December gives 11.
        return calendar.get(Calendar.MONTH)
    }

    /**
     * 日期字符串转换为Date（FORMAT）
     */
    fun formatDate(source: String, format: String): Date? {
        // An invalid pattern or a parse failure returns null instead of throwing.
        try {
            val myFmt2 = SimpleDateFormat(format)
            return myFmt2.parse(source)
        } catch (e: Exception) {
            return null
        }

    }

    fun formatDate(time: Long, format: String): String? {
        try {
            val myFmt2 = SimpleDateFormat(format)
            // format(Object) takes the Long as epoch milliseconds; an invalid pattern returns
            // null.
            return myFmt2.format(time)
        } catch (e: Exception) {
            return null
        }

    }
}
