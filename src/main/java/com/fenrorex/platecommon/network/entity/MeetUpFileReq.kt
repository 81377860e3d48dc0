/*
 * Request naming a meeting by meetId; both monoid fields are optional.
 */
package com.fenrorex.platecommon.network.entity

data class MeetUpFileReq(val meetId:String,val monoid:String="",val upMonoid:String="")
