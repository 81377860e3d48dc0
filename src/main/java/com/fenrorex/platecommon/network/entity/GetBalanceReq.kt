package com.fenrorex.platecommon.network.entity

import com.fenrorex.platecommon.util.CommonUtil

/**
 * The default deviceIdStr is read from CommonUtil.getDeviceId() at construction, not once.
 */
data class GetBalanceReq(val userid: String, val deviceIdStr: String = CommonUtil.getDeviceId())
