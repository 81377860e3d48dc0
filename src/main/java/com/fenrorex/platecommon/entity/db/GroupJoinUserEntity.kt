package com.fenrorex.platecommon.entity.db

/**
 * 群组成员: joins a GroupInfoEntity row (groupId) to a UserInfoEntity row (userId), both local row
 * ids.
 */
class GroupJoinUserEntity(
        var id: Long? = null,
        var groupId: Long? = null,
        var userId: Long? = null
)
