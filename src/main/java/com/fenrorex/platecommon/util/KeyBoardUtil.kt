package com.fenrorex.platecommon.util

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard helpers for a tap outside the focused input field.
 */
object KeyBoardUtil {

    /**
     * True when the focused view is an input field and the touch lies outside it.
     */
    @JvmStatic
    fun isHideKeyboard(view: View?, ev: MotionEvent): Boolean {
        if (view !is EditText) {
            return false
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        return ev.x < left || ev.x > left + view.width || ev.y < top || ev.y > top + view.height
    }

    @JvmStatic
    fun hideKeyBoard(context: Context, view: View?) {
        if (view == null) {
            return
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
