package com.fenrorex.platecommon.network.entity

/**
 * @describe 会议管理员获取参会人列表
 *
 */
data class GetMeetManagerMemberResp(
    val meetId: String,
    val participant: String,
    val metPartmterTid: String,
    val tid: String,
    val singleMute: String,
    val singleDisVideo: String
)
