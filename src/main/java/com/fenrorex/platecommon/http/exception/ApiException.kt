package com.fenrorex.platecommon.http.exception

class ApiException : RuntimeException {
    val code: Int

    constructor(throwable: Throwable, code: Int) : super(throwable){
        this.code = code
    }

    /**
     * The message is the exception's own; code 8000 equals SUCCESS.
     */
    constructor(message: String) : super(message){
        this.code = ErrorStatus.SUCCESS
    }
}
