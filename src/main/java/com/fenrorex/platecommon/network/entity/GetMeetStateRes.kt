/*
 * Immutable data holder that pairs an Int status with inviteCode and meetId strings.
 */
package com.fenrorex.platecommon.network.entity

data class GetMeetStateRes(val status: Int, val inviteCode: String, val meetId: String)
