/*
 * Turns any throwable raised during a request into a localized message and an ErrorStatus code,
 * both kept in shared companion fields. handleException tests the throwable against exception
 * types in a fixed order, writes both fields, and returns the message; callers read errorCode
 * afterwards. The fields hold only the result of the most recent call.
 */
package com.fenrorex.platecommon.http.exception

import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.R
import com.fenrorex.universal.app.FenrorexApplication
import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import org.json.JSONException

import retrofit2.HttpException

class ExceptionHandle {

    companion object {

        var errorCode = ErrorStatus.UNKNOWN_ERROR
        /**
         * Read from the application context when the companion first loads, so that context must
         * exist before ExceptionHandle is first used.
         */
        var errorMsg: String = FenrorexApplication.getFenrorexContext().getString(R.string.meetcommon_common_http_exception1)

        fun handleException(e: Throwable): String {
            e.printStackTrace()
            // Timeouts, refused connections and HTTP error statuses all map to NETWORK_ERROR
            // (1004), the same result as an unknown host below.
            if (e is SocketTimeoutException || e is ConnectException || e is HttpException) {
                Logger.e("网络连接异常: " + e.message)
                errorMsg = FenrorexApplication.getFenrorexContext().getString(R.string.meetcommon_common_http_exception2)
                errorCode = ErrorStatus.NETWORK_ERROR
            } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                Logger.e("数据解析异常: " + e.message)
                errorMsg = FenrorexApplication.getFenrorexContext().getString(R.string.meetcommon_common_http_exception3)
                errorCode = ErrorStatus.SERVER_ERROR
            } else if (e is ApiException) {
                // Keeps the exception's own message, but its code field is not used, so the result
                // is always SERVER_ERROR (1003).
                errorMsg = e.message.toString()
                errorCode = ErrorStatus.SERVER_ERROR
            } else if (e is UnknownHostException) {
                Logger.e("网络连接异常: " + e.message)
                errorMsg = FenrorexApplication.getFenrorexContext().getString(R.string.meetcommon_common_http_exception2)
                errorCode = ErrorStatus.NETWORK_ERROR
            } else if (e is IllegalArgumentException) {
                errorMsg = FenrorexApplication.getFenrorexContext().getString(R.string.meetcommon_common_http_exception4)
                errorCode = ErrorStatus.SERVER_ERROR
            } else {
                try {
                    Logger.e("错误: " + e.message)
                } catch (exception: Exception) {
                    Logger.e("未知错误Debug调试: " + e.message)
                }
                // Any throwable no earlier branch matched falls back to UNKNOWN_ERROR (1002) with
                // a generic message.
                errorMsg = FenrorexApplication.getFenrorexContext().getString(R.string.meetcommon_common_http_exception5)
                errorCode = ErrorStatus.UNKNOWN_ERROR
            }

            return errorMsg
        }

        private const val TAG = "ExceptionHandle"
    }

}
