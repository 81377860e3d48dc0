package com.fenrorex.platecommon.http.exception

class ApiException : RuntimeException {
    val code: Int

    constructor(throwable: Throwable, code: Int) : super(throwable){
        this.code = code
    }

    /**
     * The message becomes the cause, so message reads "java.lang.Throwable: text"; code 8000
     * equals SUCCESS.
     */
    constructor(message: String) : super(Throwable(message)){
        this.code = 8000
    }
}
