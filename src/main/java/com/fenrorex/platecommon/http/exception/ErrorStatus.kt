package com.fenrorex.platecommon.http.exception

/**
 * Success is 8000, not 0 or 200; TOKEN_INVALID mirrors HTTP 401.
 */
object ErrorStatus {

    /**
     * success
     */
    const val SUCCESS = 8000
    /**
     * token invalid
     */
    const val TOKEN_INVALID = 401
    /**
     * unknown error
     */
    const val UNKNOWN_ERROR = 1002
    /**
     * server error
     */
    const val SERVER_ERROR = 1003
    /**
     * network error
     */
    const val NETWORK_ERROR = 1004
    /**
     * API error
     */
    const val API_ERROR = 1005

    const val LOGIN_CONFLICT = 7777

}
