/*
 * Request carrying a single tid to look up user information.
 */
package com.fenrorex.platecommon.network.entity

data class GetUserInfoReq(
    val tid: String
)
