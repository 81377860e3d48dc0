/*
 * Wraps a response payload of any type T in body, extending BaseHttpResult.
 */
package com.fenrorex.platecommon.network.entity

data class HttpResult<T>(val body: T) : BaseHttpResult()
