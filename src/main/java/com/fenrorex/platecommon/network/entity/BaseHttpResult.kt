/*
 * Open base holding code and msg; both have defaults, so a no-argument construction works.
 */
package com.fenrorex.platecommon.network.entity

open class BaseHttpResult(
    var code: Int = 0,
    var msg: String = ""
)
