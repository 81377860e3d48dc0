/*
 * Holds registration request fields; pcorapp defaults to "app", while mac, imei and header are var
 * with defaults, so they can be assigned after construction.
 */
package com.fenrorex.platecommon.network.entity

data class RegisterReq(
        val areaCode: String,//区号
        val phone: String,
        val accountName: String,
        val password: String,
        val devicenumber: String,
        val pcorapp: String="app",
        var mac: String = "",
        var imei: String = "",
        var header: String = ""
)
