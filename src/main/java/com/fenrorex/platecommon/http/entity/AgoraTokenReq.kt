/*
 * Immutable request pairing an invite code with a tid value.
 */
package com.fenrorex.platecommon.http.entity

data class AgoraTokenReq(val inviteCode: String, val tid: String)
