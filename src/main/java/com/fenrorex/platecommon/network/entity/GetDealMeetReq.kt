/*
 * A request data class that carries a single devid string.
 */
package com.fenrorex.platecommon.network.entity

data class GetDealMeetReq (
        val devid: String
)
