/*
 * Carries a user-info change; only monoid is required, and the other mutable fields default to
 * empty strings.
 */
package com.fenrorex.platecommon.network.entity

data class ModifyUserInfoReq(
    val monoid: String,
    var username: String = "",
    var company: String = "",
    var password: String = "",
    var oldPassword: String = "",
    var phone: String = "",
    var header: String = ""
)
