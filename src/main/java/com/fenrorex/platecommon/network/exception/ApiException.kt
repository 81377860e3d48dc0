/*
 * RuntimeException carrying an integer error code; the message-only constructor leaves the code at
 * ErrorStatus.SUCCESS.
 */
package com.fenrorex.platecommon.network.exception

import com.fenrorex.platecommon.http.exception.ErrorStatus

/**
 * 统一网络异常类
 */
class ApiException : RuntimeException {
    private var code: Int = ErrorStatus.SUCCESS

    fun getCode(): Int {
        return code
    }

    /**
     * 包装异常并指定错误码
     */
    constructor(throwable: Throwable, code: Int) : super(throwable) {
        this.code = code
    }

    /**
     * 自定义异常信息
     */
    constructor(message: String) : super(message)
}
