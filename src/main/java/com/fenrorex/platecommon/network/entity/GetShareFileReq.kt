/*
 * Request naming a monoid and a meetId to ask for a shared file.
 */
package com.fenrorex.platecommon.network.entity

data class GetShareFileReq(
    val monoid: String,
    val meetId: String
)
