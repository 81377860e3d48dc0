/*
 * Wraps one read-only List of tid strings in a single field.
 */
package com.fenrorex.platecommon.network.entity

data class GetParticipantInfoReq(val tidList: List<String>)
