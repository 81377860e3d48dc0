/*
 * Runtime exception that carries a numeric error code, set by either constructor and read-only
 * outside.
 */
package com.fenrorex.platecommon.http

class ApiException : RuntimeException {
    var code: Int = 9000
        private set

    constructor(throwable: Throwable, code: Int) : super(throwable) {
        this.code = code
    }

    constructor(code: Int, message: String) : super(Throwable(message)) {
        this.code = code
    }
}
