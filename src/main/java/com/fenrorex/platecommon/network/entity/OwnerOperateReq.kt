/*
 * Owner action request for a meeting; only tidList is nullable and reassignable.
 */
package com.fenrorex.platecommon.network.entity

data class OwnerOperateReq (
    val meetId: String,
    val tid: String,
    val type: String,
    val state: String,
    var tidList: List<String>?
)
