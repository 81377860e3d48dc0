/*
 * Casts FenrorexApplication's application context to Application; the cast throws if it is not
 * one.
 */
package com.fenrorex.platecommon.util

import android.app.Application
import com.fenrorex.universal.app.FenrorexApplication

object AppUtil {

    @JvmStatic
    fun getApp(): Application = FenrorexApplication.getFenrorexContext().applicationContext as Application
}
