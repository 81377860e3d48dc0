/*
 * Carries a createby string with integer curPage and pageSize, which are not range-checked here.
 */
package com.fenrorex.platecommon.network.entity

data class GetBuyRecordListReq(val createby: String, val curPage: Int, val pageSize: Int)
