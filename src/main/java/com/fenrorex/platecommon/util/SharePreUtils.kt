/*
 * Keeps two boolean flags in Preferences, under set_sn and set_setting_red_dot. Each getter falls
 * back to false, and clearAll writes false to both flags.
 */
package com.fenrorex.platecommon.util

import android.content.Context

import com.fenrorex.universal.prefs.Preferences

/**
 * description : Preferences 存储工具类
 */
@Suppress("UNCHECKED_CAST")
object SharePreUtils {

    private const val KEY_SET_SN = "set_sn"
    private const val KEY_SETTING_RED_DOT = "set_setting_red_dot"

    fun clearAll(context: Context) {
        setSN(context, false)
        setSettingRedDot(context, false)
    }

    fun getSN(context: Context): Boolean {
        return try {
            // If the stored value is not a Boolean, the cast throws and is caught, so any
            // unreadable value counts as false.
            Preferences.getValue(context, KEY_SET_SN, false) as Boolean
        } catch (ignored: Exception) {
            false
        }
    }

    fun setSN(context: Context, isSet: Boolean) {
        Preferences.setValue(context, KEY_SET_SN, isSet)
    }

    fun getSettingRedDot(context: Context): Boolean {
        return try {
            Preferences.getValue(context, KEY_SETTING_RED_DOT, false) as Boolean
        } catch (ignored: Exception) {
            false
        }
    }

    fun setSettingRedDot(context: Context, hasRed: Boolean) {
        Preferences.setValue(context, KEY_SETTING_RED_DOT, hasRed)
    }

}
