package com.fenrorex.platecommon.network.entity

/**
 * @describe 获取套餐
 *
 */
data class GetSetMealListReq(var language:String)
