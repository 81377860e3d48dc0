/*
 * Carries an inviteCode and a tid as two required, non-null strings.
 */
package com.fenrorex.platecommon.network.entity

data class AgoraTokenReq(val inviteCode: String, val tid: String)
