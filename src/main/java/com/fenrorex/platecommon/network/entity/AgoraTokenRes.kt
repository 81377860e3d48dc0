/*
 * Wraps the single token string returned by ApiService.getAgoraToken.
 */
package com.fenrorex.platecommon.network.entity

data class AgoraTokenRes(val token: String)
