/*
 * Holds a device identifier string together with a page number and page size.
 */
package com.fenrorex.platecommon.network.entity

data class HistoryMeetListReq(
        val deviceIdStr: String,
        val curPage: Int,
        val pageSize: Int
)
