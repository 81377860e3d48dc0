/*
 * Reads and writes the system-wide screen brightness setting through the activity's content
 * resolver, so a change applies to the whole device, not one window.
 */
package com.fenrorex.platecommon.util

import android.app.Activity
import android.provider.Settings

object ScreenBrightnessUtils{
    /**
     * 获得屏幕亮度
     */
    fun getScreenBrightness(activity: Activity): Int {
        // 125 is returned when the setting is absent or not an integer.
        return Settings.System.getInt(activity.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 125)
    }

    /**
     * 设置亮度
     */
    fun setScreenBrightness(activity: Activity, value: Int) {
        Settings.System.putInt(activity.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, value)
    }
}
