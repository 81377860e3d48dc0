/*
 * Keeps a process-wide list of activity names excluded from wakeup, adding and removing names on
 * request and notifying one optional listener after each change. isWakeupActivity answers true for
 * any name not in the list, and hasNoWakeupList logs the current names and reports whether any
 * exist.
 */
package com.fenrorex.platecommon.util

import com.fenrorex.logger.Logger

import java.util.ArrayList

object WakeupActivityUtils {
    /**
     * Holds each name at most once, since registerNoWakeup checks contains before adding.
     */
    private val mNoWakeupList = ArrayList<String>()

    fun registerNoWakeup(activityName: String) {
        if (activityName.isNotEmpty() && !mNoWakeupList.contains(activityName)) {
            Logger.d("registerNoWakeup:" + activityName + " " + mNoWakeupList.size)
            synchronized(mNoWakeupList) {
                mNoWakeupList.add(activityName)
            }
            // The listener receives the live list object itself, so it also sees later changes.
            mListener?.hasChange(mNoWakeupList)
        }
    }

    fun unregisterNoWakeup(activityName: String) {
        if (activityName.isNotEmpty() && mNoWakeupList.contains(activityName)) {
            Logger.d("unregisterNoWakeup:" + activityName + " " + mNoWakeupList.size)
            synchronized(mNoWakeupList) {
                mNoWakeupList.remove(activityName)
            }
            mListener?.hasChange(mNoWakeupList)
        }
    }

    private var mListener: OnWakeupChangeListener? = null

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setWakeupChangeListener(listener: OnWakeupChangeListener) {
        this.mListener = listener
    }

    fun isWakeupActivity(activityName: String): Boolean {
        return !mNoWakeupList.contains(activityName)
    }

    fun hasNoWakeupList(): Boolean {
        if (mNoWakeupList.isNotEmpty()) {
            mNoWakeupList.forEach { str ->
                Logger.i("====hasNoWakeupList:" + str)
            }
        }
        return mNoWakeupList.isNotEmpty()

    }

    interface OnWakeupChangeListener {
        fun hasChange(list: List<String>)
    }
}
