/*
 * Request for creating a meeting, with start and end times as Long values and defaults for sType,
 * device ID and language.
 */
package com.fenrorex.platecommon.network.entity

import com.fenrorex.platecommon.util.CommonUtil

/**
 * Kotlin evaluates the deviceIdStr default on each construction that omits it.
 */
data class CreateMeetReq(
        val theme: String,
        val startTime: Long,
        val endTime: Long,
        val site: String, // 地点
        val compereId: String, // id
        val minutes: String,
        val createby: String,
        val sType: Int = 2,
        val deviceIdStr: String = CommonUtil.getDeviceId(),
        val systemLanguage: String= "zh")
