package com.fenrorex.platecommon.ext

import android.os.Handler
import android.os.Looper
import com.fenrorex.platecommon.util.UIUtils
import com.fenrorex.universal.app.FenrorexApplication

/**
 * Shows this text in the app's single short toast; callable from any thread.
 */
fun String.toast() {
    val text = this
    if (Looper.myLooper() == Looper.getMainLooper()) {
        UIUtils.showToast(FenrorexApplication.getFenrorexContext(), text)
    } else {
        Handler(Looper.getMainLooper()).post { UIUtils.showToast(FenrorexApplication.getFenrorexContext(), text) }
    }
}
