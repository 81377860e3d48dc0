/*
 * Groups meeting request strings with a mutable deviceId list; sType is 2 unless a caller passes
 * another value.
 */
package com.fenrorex.platecommon.network.entity

data class FastMeetReq(val theme: String, val compereId: String, val participant: String, val createby: String, val updateby: String, val systemLanguage: String, val lastMeetId: String, val deviceId: MutableList<String>, val sType: Int = 2)
