package com.fenrorex.platecommon.network.entity

import com.fenrorex.platecommon.util.CommonUtil

/**
 * deviceIdStr is read from CommonUtil.getDeviceId() each time a request is built without one.
 */
data class EditMeetStateReq(val createby: String, val meetId: String, val state: String, val deviceIdStr: String = CommonUtil.getDeviceId())
