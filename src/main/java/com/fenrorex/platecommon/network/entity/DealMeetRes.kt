package com.fenrorex.platecommon.network.entity

/**
 * Desc: 处理的会话信息返回体
 */
data class DealMeetRes(val compereId: String,
                       val createby: String,
                       val createtime: String,
                       val startTime: String,
                       val endTime: String,
                       val exitsWhite: Int,
                       val inviteCode: String,
                       val meetEndTime: String,
                       val meetId: String,
                       val meetStartTime: String,
                       val lastNiceName: String,
                       val theme: String,
                       val meetType: Int,
                       val state: Int,
                       val deviceId: List<String>,
                       val nickName: List<String>)
