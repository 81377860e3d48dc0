/*
 * Immutable request body holding a single language value.
 */
package com.fenrorex.platecommon.http.base

data class ChargeRuleRequest(val language: String)
