package com.fenrorex.platecommon.network.entity

/**
 * 获取购买服务信息请求实体
 */
data class GetBuyServerInfoReq (val createby: String)
