/*
 * Response pairing a tid with a participant value, both kept as strings.
 */
package com.fenrorex.platecommon.network.entity

data class GetUserInfoResp(
    val tid: String,
    val participant: String
)
