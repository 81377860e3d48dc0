/*
 * Pairs a tid with a participant string; both are var, so they can be reassigned.
 */
package com.fenrorex.platecommon.network.entity

data class GetParticipantInfoResp(var tid: String, var participant: String)
