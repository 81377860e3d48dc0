/*
 * Three required read-only String fields; data-class equality compares all three.
 */
package com.fenrorex.platecommon.network.entity

data class VerifyCodeReq(
        val phone: String,
        val areaCode: String,
        val operating: String
)
