/*
 * Reports the app as backgrounded when the top activity of the frontmost running task belongs to
 * another package.
 */
package com.fenrorex.platecommon.util

import android.app.ActivityManager
import android.content.Context

/**
 * 任务工具
 */
object TaskUtils {

    /**
     * 判断应用程序是否退到后台
     *
     * @param context
     * context
     * @return true：退到后台 false：程序处于前台
     */
    fun isApplicationBroughtToBackground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(1)
        // An empty task list falls through to false, so it counts as foreground.
        if (!tasks.isEmpty()) {
            val topActivity = tasks[0].topActivity!!
            if (topActivity.packageName != context.packageName) {
                return true
            }
        }
        return false
    }
}
