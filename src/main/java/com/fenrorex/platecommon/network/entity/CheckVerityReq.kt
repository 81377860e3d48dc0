/*
 * Request body pairing a phone number with an authcode, both required and non-null.
 */
package com.fenrorex.platecommon.network.entity

data class CheckVerityReq(
        val phone: String,
        val authcode: String
)
