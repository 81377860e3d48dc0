/*
 * Password change request; all four fields, including authcode, must be supplied.
 */
package com.fenrorex.platecommon.network.entity

data class ModifyPasswordReq(
    val areaCode: String,
    val phone: String,
    val password: String,
    val authcode: String
)
