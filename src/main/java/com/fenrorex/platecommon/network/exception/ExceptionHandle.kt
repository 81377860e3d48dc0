/*
 * Turns a Throwable from a network call into a localized user-facing message and a category code.
 * handleException prints the stack trace and picks the first matching branch by exception type. It
 * writes the message and code into the shared companion fields errorMsg and errorCode, then
 * returns the message. The fields keep only the result of the latest call, so errorCode reflects
 * whichever exception was handled last.
 */
package com.fenrorex.platecommon.network.exception

import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.http.exception.ErrorStatus
import com.fenrorex.universal.app.FenrorexApplication
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 统一异常处理类
 */
class ExceptionHandle {
    companion object {
        private const val TAG = "ExceptionHandle"
        /**
         * 最近一次处理的错误码与错误信息
         */
        var errorCode: Int = ErrorStatus.UNKNOWN_ERROR
        /**
         * Read from the application context once, when the companion is initialized, and replaced
         * by every handleException call.
         */
        var errorMsg: String =
            FenrorexApplication.getFenrorexContext().getString(R.string.meetcommon_common_http_exception1)

        /**
         * 对外提供的接口
         */
        fun handleException(e: Throwable): String {
            e.printStackTrace()
            // Branches are tried top to bottom and only the first match runs; for example any
            // HttpException, whatever its status, gets the network message and NETWORK_ERROR.
            when (e) {
                is SocketTimeoutException, is ConnectException, is HttpException -> {
                    Logger.e("网络连接异常: ${e.message}")
                    errorMsg = FenrorexApplication.getFenrorexContext()
                        .getString(R.string.meetcommon_common_http_exception2)
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is JsonParseException, is JSONException, is ParseException -> {
                    Logger.e("数据解析异常: ${e.message}")
                    errorMsg = FenrorexApplication.getFenrorexContext()
                        .getString(R.string.meetcommon_common_http_exception3)
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                is ApiException -> {
                    // The message is the one given, or the wrapped cause's toString(). The
                    // exception's own getCode() is ignored, and it maps to 1003.
                    errorMsg = e.message.toString()
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                is UnknownHostException -> {
                    Logger.e("网络连接异常: ${e.message}")
                    errorMsg = FenrorexApplication.getFenrorexContext()
                        .getString(R.string.meetcommon_common_http_exception2)
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is IllegalArgumentException -> {
                    errorMsg = FenrorexApplication.getFenrorexContext()
                        .getString(R.string.meetcommon_common_http_exception4)
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                else -> {
                    // If logging the message throws, the catch logs once more with a different
                    // prefix before the unknown-error message is set.
                    try {
                        Logger.e("错误: ${e.message}")
                    } catch (e2: Exception) {
                        Logger.e("未知错误Debug调试: ${e.message}")
                    }
                    errorMsg = FenrorexApplication.getFenrorexContext()
                        .getString(R.string.meetcommon_common_http_exception5)
                    errorCode = ErrorStatus.UNKNOWN_ERROR
                }
            }
            return errorMsg
        }
    }
}
