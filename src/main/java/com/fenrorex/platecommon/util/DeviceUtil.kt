/*
 * Gives the device id, product model and app version; getDeviceId asks Utils on every call,
 * without caching or removing spaces.
 */
package com.fenrorex.platecommon.util

import android.content.Context
import android.content.pm.PackageManager
import com.fenrorex.universal.app.FenrorexApplication
import com.fenrorex.universal.utils.Utils

object DeviceUtil {

    fun initDeviceId() {
        tempDeviceId = Utils.getDeviceIdByFile()
    }

    private var tempDeviceId: String? = ""

    @JvmStatic
    fun getDeviceId(): String {
        return Utils.getDeviceId(FenrorexApplication.getFenrorexContext())
    }

    fun getProductModel(): String {
        // Throws if the id has fewer than three characters.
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


}
