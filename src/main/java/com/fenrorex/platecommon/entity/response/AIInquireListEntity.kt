/*
 * Groups AI inquiry items into two nullable lists, approval and meeting.
 */
package com.fenrorex.platecommon.entity.response

class AIInquireListEntity(
    var approveInfo: List<AIInquireInfoEntity>? = null,
    var meetInfo: List<AIInquireInfoEntity>? = null
)
