/*
 * Immutable pair of strings, a meetId and its inviteCode, compared by value.
 */
package com.fenrorex.platecommon.network.entity

data class FastMeetRes(val meetId: String, val inviteCode: String)
