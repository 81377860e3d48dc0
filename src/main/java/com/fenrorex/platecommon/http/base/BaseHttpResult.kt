/*
 * Mutable status code and message fields, inherited by the generic response wrapper.
 */
package com.fenrorex.platecommon.http.base

open class BaseHttpResult {
    var code = 0
    var msg = ""
}
