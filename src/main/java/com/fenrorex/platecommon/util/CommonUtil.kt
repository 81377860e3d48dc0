/*
 * Holds a lazily filled device id and small helpers for product model, app version and punctuation
 * checks on text.
 */
package com.fenrorex.platecommon.util

import android.content.Context
import android.content.pm.PackageManager
import com.fenrorex.universal.app.FenrorexApplication
import com.fenrorex.universal.utils.Utils

object CommonUtil {

    suspend fun initSerial() {
        deviceId = Utils.getDeviceIdByFile() ?: ""
    }

    fun initDeviceId() {
        deviceId = Utils.getDeviceIdByFile() ?: ""
    }

    fun initDeviceId(device: String) {
        deviceId = device
    }

    /**
     * Empty means not loaded yet; the init methods fill it from the device-id file or a given
     * value, and getDeviceId falls back to Utils.getDeviceId.
     */
    private var deviceId = ""

    fun getDeviceId(): String {
        if (deviceId.isEmpty()) {
            deviceId = Utils.getDeviceId(FenrorexApplication.getFenrorexContext())
        }
        // Spaces are removed on every call and the result stored back, for example "ABC 123"
        // becomes "ABC123".
        deviceId = deviceId.replace(Regex(" "), "")
        return deviceId
    }

    fun getProductModel(): String {
        // The model is the first three characters of the space-free id; an id shorter than three
        // characters makes substring throw.
        return getDeviceId().substring(0, 3)
    }

    fun getAppVersion(context: Context): String {
        val pm: PackageManager = context.packageManager
        val packageName: String = context.packageName
        return pm.getPackageInfo(packageName, 0).versionName
    }

    fun getWireVersion(context: Context): String {
        return ""
    }


    fun isContainSymbol(text: String?): Boolean {
        // True only when the whole text is one listed mark, ASCII or full-width, or when it is
        // null or empty.
        if (text.isNullOrEmpty() || text == "," || text == "." ||
                text == "，"
                || text == "。" || text == ";" || text == "；" || text == "?"
                || text == "？") {
            return true
        }
        return false
    }

    /**
     * 是否以符号作为开头
     */
    fun isStartWithSymbol(text: String): Boolean {
        // Checks the start against the same eight marks; an empty string gives false.
        if (text.startsWith(",") || text.startsWith(".") ||
                text.startsWith("，")
                || text.startsWith("。") || text.startsWith(";") || text.startsWith("；")
                || text.startsWith("?") || text.startsWith("？")) {
            return true
        }
        return false
    }
}
