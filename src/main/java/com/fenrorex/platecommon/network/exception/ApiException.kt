package com.fenrorex.platecommon.network.exception

/**
 * 统一网络异常类
 */
class ApiException : RuntimeException {
    /**
     * Stays 8000 when built from a message only; the wrapping constructor overrides it.
     */
    private var code: Int = 8000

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
