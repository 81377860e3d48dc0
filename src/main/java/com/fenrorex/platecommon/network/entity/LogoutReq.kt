/*
 * Logout request; callers must pass createby, and the other fields have defaults.
 */
package com.fenrorex.platecommon.network.entity

data class LogoutReq(
    val createby: String,
    val source: String = "app",
    val mac: String = "",
    val imei: String = ""
)
