/*
 * Pairs a creator string with a page number and page size.
 */
package com.fenrorex.platecommon.network.entity

data class HistoryMeetReq(
    val createby: String,
    val curPage: Int,
    val pageSize: Int
)
