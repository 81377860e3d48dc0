package com.fenrorex.platecommon.util

import android.provider.Settings
import com.fenrorex.logger.Logger
import com.fenrorex.universal.app.FenrorexApplication

/**
 * Keeps the logged-in account's monoid in the system settings provider, where the other apps of
 * the device read it. Blocking: call it off the main thread.
 */
object AccountProviderUtil {

    private const val KEY_MONOID = "account_monoid"

    /**
     * @return true when the value was stored
     */
    @JvmStatic
    fun writeMonoIdToLocal(monoid: String): Boolean {
        return try {
            Settings.System.putString(FenrorexApplication.getFenrorexContext().contentResolver, KEY_MONOID, monoid)
        } catch (e: Exception) {
            // Settings.System refuses keys of its own set to apps that are not the system
            Logger.e("writeMonoIdToLocal error:$e")
            false
        }
    }
}
