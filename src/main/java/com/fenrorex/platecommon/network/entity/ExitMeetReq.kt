/*
 * Immutable data class holding meetId, tid, state and endTime, all as strings.
 */
package com.fenrorex.platecommon.network.entity

data class ExitMeetReq(val meetId: String, val tid: String, val state: String, val endTime: String)
