/*
 * Adds a typed body to the inherited code and msg; data-class equality ignores those two.
 */
package com.fenrorex.platecommon.http.base

data class HttpResult<T>(val body: T) : BaseHttpResult()
