/*
 * Maps an RxJava error to a numeric code and hands it to the callback, calling onFailed and then
 * onFinish.
 */
package com.fenrorex.platecommon.http

import com.fenrorex.logger.Logger
import io.reactivex.functions.Consumer
import java.net.SocketTimeoutException

class ApiError<T>(private val callback: ApiCallback<T>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.e("ApiError :$t")
        // Fallback for any throwable that is neither a socket timeout nor an ApiException.
        var code = 9000
        when (t) {
            is SocketTimeoutException -> {
                code = 52001
            }
            is ApiException -> {
                code = t.code
            }
        }
        callback.onFailed(code)
        callback.onFinish()
    }
}
