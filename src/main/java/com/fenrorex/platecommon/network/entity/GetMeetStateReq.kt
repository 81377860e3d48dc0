/*
 * Data holder for two required, non-null String fields: createby and state.
 */
package com.fenrorex.platecommon.network.entity

data class GetMeetStateReq(val createby: String, val state: String)
