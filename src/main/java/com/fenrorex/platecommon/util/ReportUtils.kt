/*
 * Builds one ReportInfo from device identifiers (Bluetooth and network MAC addresses, both IMEIs,
 * system language and the device ID), picks a device name from the app channel or Build.MODEL, and
 * sends it in a single ReportHepler.reportDeviceInfo call. Nullable identifiers become empty
 * strings.
 */
package com.fenrorex.platecommon.util

import android.content.Context
import android.os.Build

import com.fenrorex.universal.entity.push.ReportInfo
import com.fenrorex.universal.push.report.ReportHepler
import com.fenrorex.universal.utils.NetworkUtils
import com.fenrorex.universal.utils.Utils

object ReportUtils {
    fun reportDeviceInfo(context: Context) {
        val reportInfo = ReportInfo()
        reportInfo.bluetooth = Utils.getBluetoothMac() ?: ""

        // The channel check runs first, so the education channel reports C301 whatever the model
        // is. If no branch matches, deviceName keeps its ReportInfo default.
        if (UIUtils.getAppChannel() == "app_channel_education") {
            reportInfo.deviceName = "C301"
        } else if ("C101" == Build.MODEL) {
            reportInfo.deviceName = "C101"
        } else if ("C102" == Build.MODEL) {
            reportInfo.deviceName = "全语通云译本"
        }

        reportInfo.imei2 = Utils.getIMEI2(context) ?: ""
        reportInfo.imei = Utils.getIMEI(context) ?: ""

        reportInfo.language = Utils.getSystemLanguage() ?: ""
        reportInfo.languageSign = 0
        reportInfo.serialNumber = DeviceUtil.getDeviceId()
        // 产品型号取序列号前三位
        reportInfo.productModel = if (reportInfo.serialNumber.isNullOrEmpty()) "" else reportInfo.serialNumber.substring(0, 3)
        reportInfo.uniqueIdentification = 1
        reportInfo.uuid = Utils.getUUID()
        // eth0 and wlan0 are the Linux interface names for the wired and wireless adapters.
        reportInfo.wiredMac = NetworkUtils.getMacAddress("eth0")
        reportInfo.wirelessMac = NetworkUtils.getMacAddress("wlan0")

        ReportHepler.reportDeviceInfo(reportInfo)
    }
}
