/*
 * Request body holding only a language string, with no default value.
 */
package com.fenrorex.platecommon.network.entity

data class ChargeRuleReq(
        val language: String
)
