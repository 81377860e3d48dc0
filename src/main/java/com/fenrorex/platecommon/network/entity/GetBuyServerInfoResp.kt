package com.fenrorex.platecommon.network.entity

/**
 * 获取购买服务信息响应实体
 */
data class GetBuyServerInfoResp(
        val endTime: String,
        val monoid: String,
        val nickName: String,
        val numberMonths: String,
        val numberYears: String,
        val remainingdays: String,
        val startTime: String,
        val freeTime: Long
)
