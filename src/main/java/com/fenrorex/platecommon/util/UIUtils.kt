/*
 * Collects helpers for an Android app: toasts, server error-code text, dp/sp/px conversions,
 * screen metrics, emoji/Chinese/punctuation checks, two-decimal formatting, click throttling and
 * the wlan0 hardware address. Two pieces of state live in the object and are shared by every
 * caller: one reused Toast and the time of the last accepted click. Resource lookups that take no
 * context go through FenrorexApplication.getFenrorexContext(). The screen-size helpers need the
 * passed context to be an Activity.
 */
package com.fenrorex.platecommon.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.fenrorex.platecommon.R
import com.fenrorex.universal.app.FenrorexApplication

import java.math.RoundingMode
import java.net.NetworkInterface
import java.net.SocketException
import java.text.DecimalFormat
import java.util.regex.Pattern

object UIUtils {
    /**
     * Recomputed on every read by calling AppUtil.getApp(); nothing is cached here.
     */
    val context: Context
        get() = AppUtil.getApp().applicationContext
    /**
     * Single Toast shared by all showToast calls, created lazily by makeText from the application
     * context and never cleared.
     */
    private var toast: Toast? = null

    private fun makeText(context: Context, text: String) {
        // Only the first call's context builds the Toast; afterwards the same instance just gets
        // new text, so a message shown while another is up replaces its text instead of queueing a
        // second toast.
        if (UIUtils.toast == null) {

            UIUtils.toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
        } else {
            UIUtils.toast!!.setText(text)
        }
        UIUtils.toast?.show()
    }

    fun showToast(context: Context, str: String) {
        makeText(context, str)
    }

    fun showToast(context: Context, @StringRes resId: Int) {
        val string = context.getString(resId)
        makeText(context, string)
    }

    /**
     * Maps the code through getErrorText before showing it, e.g. showResult(ctx, 9005) shows
     * R.string.error_request_9005.
     */
    fun showResult(context: Context, error: Int) {
        showToast(context, getErrorText(context, error))
    }


    // 将服务端错误码转换为对应的提示文字，未知错误码按 9000 处理
    fun getErrorText(context: Context, error: Int): String {
        // This starting value is what any code not listed below keeps, e.g. 9003 or 0 both yield
        // error_request_9000.
        var tip = R.string.error_request_9000
        when (error) {
            9000 -> tip = R.string.error_request_9000
            9001 -> tip = R.string.error_request_9001
            9002 -> tip = R.string.error_request_9002
            9004 -> tip = R.string.error_request_9004
            9005 -> tip = R.string.error_request_9005
            9006 -> tip = R.string.error_request_9006
            9007 -> tip = R.string.error_request_9007
            9008 -> tip = R.string.error_request_9008
            9051 -> tip = R.string.error_request_9051
            9052 -> tip = R.string.error_request_9052
            9100 -> tip = R.string.error_request_9010
        }
        return context.getString(tip)
    }

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    fun dp2px(context: Context, dpVal: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt() rounds to the nearest pixel for positive input, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28; for negative input toInt() truncates toward zero, so
        // -10dp gives -27.
        return (dpVal * scale + 0.5f).toInt()
    }

    //根据手机的分辨率从 px(像素) 的单位 转成为 dp
    fun px2dp(context: Context, pxVal: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Same rounding in reverse, e.g. 28px at density 2.75 gives about 10.18 + 0.5, which
        // becomes 10dp.
        return (pxVal / scale + 0.5f).toInt()
    }

    //根据字体缩放比例从 sp 的单位 转成为 px(像素)
    fun sp2px(context: Context, spVal: Int): Float {
        // scaledDensity includes the user's font-size setting, so the result depends on system
        // text size as well as screen density.
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Rounded to a whole pixel first and only then widened to Float, so the result has no
        // fractional part, e.g. 14sp at scaledDensity 3.0 gives 42.0.
        return (spVal * fontScale + 0.5f).toInt().toFloat()
    }

    fun px2sp(context: Context, pxVal: Int): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxVal / fontScale + 0.5f).toInt().toFloat()
    }


    fun getScreenWidth(mContext: Context): Int {
        // The cast throws ClassCastException unless mContext is an Activity; the width comes in
        // pixels from Display.getSize.
        val wm = (mContext as Activity).windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    /**
     * Same Activity requirement as getScreenWidth; returns the y component of the same kind of
     * Point.
     */
    fun getScreenHeight(mContext: Context): Int {
        val wm = (mContext as Activity).windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

    /**
     * Reads density from the Activity's default display instead of context.resources, so it also
     * requires an Activity.
     */
    fun getDensity(context: Context): Float {
        val metric = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metric)
        return metric.density
    }

    @JvmStatic
    fun getAppChannel() = ""

    /**
     * 判断是否包含表情
     *
     * @param text 转化的文字
     * @return true为包含(有表情)，false为不包含(没有表情)
     */
    fun isContainEmoji(text: String): Boolean {
        // find() succeeds on the first matching character anywhere in text, so one match makes the
        // whole result true; the pattern is compiled anew on each call.
        val emojiRegex =
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
        val emojiPattern = Pattern.compile(emojiRegex, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
        val emojiMatcher = emojiPattern.matcher(text)
        return emojiMatcher.find()
    }

    fun isChinese(c: String): Boolean {
        // matches() requires every character to be in the range, and + needs at least one, so an
        // empty string or mixed text such as "中a" returns false.
        val p = Pattern.compile("[\u4e00-\u9fa5]+")
        val m = p.matcher(c)
        return m.matches()
    }

    fun getColor(resId: Int): Int {
        // Resolves against FenrorexApplication.getFenrorexContext(), not a caller-supplied
        // context; the three helpers below do the same.
        return ContextCompat.getColor(FenrorexApplication.getFenrorexContext(), resId)
    }

    fun getResources(): Resources {
        return FenrorexApplication.getFenrorexContext().resources
    }

    fun getString(resId: Int): String {
        return FenrorexApplication.getFenrorexContext().getString(resId)
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        // formatArgs is spread with * so each argument fills one placeholder of the string
        // resource.
        return FenrorexApplication.getFenrorexContext().getString(resId, *formatArgs)
    }

    fun isContainSymbol(text: String): Boolean {
        // Compares the whole string, not its characters: true for empty or whitespace-only text or
        // exactly one of the listed ASCII or full-width marks, so "," is true but "a," is false.
        return text.isEmpty()
                || text.isBlank()
                || text == ","
                || text == "."
                || text == "，"
                || text == "。"
                || text == ";"
                || text == "；"
                || text == "?"
                || text == "？"
    }

    fun isStartWithSymbol(text: String): Boolean {
        // Checks only the start against the same eight marks; an empty string returns false here,
        // unlike isContainSymbol.
        return (text.startsWith(",")
                || text.startsWith(".")
                || text.startsWith("，")
                || text.startsWith("。")
                || text.startsWith(";")
                || text.startsWith("；")
                || text.startsWith("?")
                || text.startsWith("？"))
    }

    /**
     * 四舍五入保留两位小数
     *
     * @param num 数值
     * @return 格式化后的字符串
     */
    fun getDecimalFormat(num: Double): String {
        // The pattern forces exactly two decimals and at least one integer digit, e.g. 3.0 gives
        // "3.00" and 0.125 gives "0.13" under HALF_UP; the decimal separator follows the default
        // locale.
        val df = DecimalFormat("######0.00")
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(num)
    }

    /**
     * Time of the last call that returned true, shared by every caller; it starts at 0, so the
     * first call passes.
     */
    private var preClickTime: Long = 0
    fun checkClick(interval: Long): Boolean {
        // The gap is measured from the last accepted click, not the last attempt: with interval
        // 500, calls at t, t+300 and t+600 return true, false, true.
        if (System.currentTimeMillis() - preClickTime > interval) {
            preClickTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    /**
     * Every interface with a hardware address is formatted, but only the one named wlan0 is kept;
     * each byte becomes two uppercase hex digits joined by colons, e.g. bytes 0x0A and -1 give
     * "0A:FF".
     */
    fun getMacAddress(): String {
        var macAddress: String = ""
        // A SocketException while listing interfaces is printed and the initial value is returned,
        // just as when no wlan0 address is found.
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                var bytes = networkInterface.hardwareAddress
                if (bytes != null && bytes.isNotEmpty()) {
                    var sb = StringBuffer()
                    for (b in bytes) {
                        sb.append(String.format("%02X:", b))
                    }
                    if (sb.isNotEmpty()) {
                        // Drops the trailing colon left by the loop.
                        sb.deleteCharAt(sb.length - 1)
                    }
                    if ("wlan0".equals(networkInterface.name)) {
                        macAddress = sb.toString()
                        break
                    }

                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return macAddress
    }
}
