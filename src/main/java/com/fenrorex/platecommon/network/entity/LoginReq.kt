/*
 * Carries login credentials and an area code, plus client and device identifiers.
 */
package com.fenrorex.platecommon.network.entity

import com.fenrorex.platecommon.util.CommonUtil

/**
 * Only the first three arguments are required; the devicenumber default calls
 * CommonUtil.getDeviceId() on each construction.
 */
data class LoginReq(val username:String,val password:String,val areaCode:String,
                    val pcorapp:String="app",
                    var mac:String = "",
                    var imei:String = "",
                    var devicenumber:String= CommonUtil.getDeviceId())
