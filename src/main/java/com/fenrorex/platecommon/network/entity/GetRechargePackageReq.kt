package com.fenrorex.platecommon.network.entity

/**
 * @describe 获取充值套餐列表
 *
 */
data class GetRechargePackageReq(val language: String)
