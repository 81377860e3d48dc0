package com.fenrorex.platecommon.network.entity

/**
 * 获取会议管理成员请求参数
 */
data class GetMeetManagerMemberReq(val meetId: String)
