/*
 * Makes the status bar transparent and lets the activity's layout extend behind it, while the
 * navigation bar is painted solid black.
 */
package com.fenrorex.platecommon.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

object StatusBarUtils {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setTranslateBar(activity: Activity) {
        // 5.0以上版本直接修改状态栏
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // The translucent flags are cleared and this flag is set so that the statusBarColor and
        // navigationBarColor assignments below take effect.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // OR keeps any visibility flags already set; the two layout flags place content under the
        // status bar without hiding it.
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.navigationBarColor = Color.BLACK
    }

}
