/*
 * Holds one AI inquiry item: its object id, time text and title.
 */
package com.fenrorex.platecommon.entity.response

data class AIInquireInfoEntity(var objectid: String, var times: String, var title: String)
