package com.fenrorex.platecommon.network.entity

/**
 * Desc: 创建会议
 */
data class CreateMeetRes(val compereId: String,
                         val createby: String,
                         val createtime: String,
                         val endTime: String,
                         val inviteCode: String,
                         val languagestr: String,
                         val meetId: String,
                         val meetPersonNum: Int,
                         val online: Int,
                         val statusInfo: Int,
                         val minutes: String,
                         val site: String,
                         val startTime: String,
                         val state: String,
                         val theme: String)
