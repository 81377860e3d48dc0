package com.fenrorex.platecommon.service.entity

/**
 * Key of a sent packet's timeout: equal when query and session are equal, so the reply's token
 * cancels the one registered at send time.
 */
data class PushToken(val query: String, val session: Int)
