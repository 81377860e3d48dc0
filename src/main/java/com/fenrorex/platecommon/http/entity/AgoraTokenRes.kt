/*
 * Immutable response holding a single token string.
 */
package com.fenrorex.platecommon.http.entity

data class AgoraTokenRes(val token: String)
